package app.camera2;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wrapper to add shutdown capabilities to an executor. After shutting down the class
 * instance will no longer use the delegate executor to execute new runnables.
 */
public class ShutdownExecutor implements Executor {
    private final AtomicBoolean shutdownFlag = new AtomicBoolean();
    private final Executor delegate;

    public ShutdownExecutor(Executor executor) {
        delegate = executor;
    }

    private void runIfActive(Runnable runnable) {
        if (shutdownFlag.get()) {
            return;
        }
        runnable.run();
    }

    @Override
    public void execute(final Runnable runnable) {
        if (shutdownFlag.get()) {
            return;
        }
        // The flag is checked again when the task runs, so tasks already queued on the delegate
        // before shutdown are dropped.
        delegate.execute(() -> runIfActive(runnable));
    }

    /**
     * Shutdown the executor by preventing further executions.
     */
    public void shutdown() {
        // The delegate is not stopped, and a runnable that is already running finishes.
        shutdownFlag.set(true);
    }
}
