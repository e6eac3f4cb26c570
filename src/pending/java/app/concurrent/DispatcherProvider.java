/*
 * Contract for main, serial and dispatcher targets; runOnSerialExecutor just hands the Runnable to
 * getSerialExecutor().execute.
 */
package app.concurrent;

import java.util.concurrent.Executor;

import rh.i0_2;

public interface DispatcherProvider {
    i0_2 getCoroutineDispatcher();

    Executor getMainExecutor();

    ThreadAwareExecutor getSerialExecutor();

    default void runOnSerialExecutor(Runnable runnable) {
        getSerialExecutor().execute(runnable);
    }
}
