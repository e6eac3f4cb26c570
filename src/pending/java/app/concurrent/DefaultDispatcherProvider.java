/*
 * Supplies three execution targets, each built once per instance: a main Executor that posts each
 * Runnable to a Handler on the main Looper, a u_2 built from the Executor given to the
 * constructor, and an i0_2 made by DispatcherFactory.a from that same u_2. The getters return
 * these same objects on every call.
 */
package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import rh.DispatcherFactory;
import rh.i0_2;

import w3.u_2;

public class DefaultDispatcherProvider implements DispatcherProvider {
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Executor mainExecutor = new Executor() {
        @Override
        public void execute(Runnable runnable) {
            DefaultDispatcherProvider.this.mainHandler.post(runnable);
        }
    };
    private final u_2 serialExecutor;
    private final i0_2 dispatcher;

    public DefaultDispatcherProvider(Executor executor) {
        this.serialExecutor = new u_2(executor);
        this.dispatcher = DispatcherFactory.a(this.serialExecutor);
    }

    @Override
    public i0_2 getCoroutineDispatcher() {
        return this.dispatcher;
    }

    @Override
    public Executor getMainExecutor() {
        return this.mainExecutor;
    }

    @Override
    public u_2 getSerialExecutor() {
        return this.serialExecutor;
    }
}
