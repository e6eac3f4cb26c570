/*
 * Runs coroutines on an RxJava Scheduler. dispatch hands each block to scheduleDirect, and the
 * Delay methods turn delays and timeouts into scheduleDirect calls with a delay. Two dispatchers
 * are equal only when they wrap the very same scheduler instance. hashCode matches this by using
 * the scheduler's identity hash, and toString shows the scheduler.
 */
package app.valbetec;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.rx3.RxAwaitKt;

public final class ScheduledDispatcher extends CoroutineDispatcher implements Delay {

    private final Scheduler scheduler;

    public ScheduledDispatcher(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    private static final void disposeTimer(Disposable t) {
        t.dispose();
    }

    private static final void resumeTask(CancellableContinuation task, ScheduledDispatcher dispatcher) {
        task.resumeUndispatched(dispatcher, Unit.INSTANCE);
    }

    @Override
    public void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation continuation) {
        ScheduledDispatcher dispatcher = this;
        // If the continuation is cancelled first, disposeOnCancellation disposes the scheduled
        // task so it never fires. The resume is undispatched because the task already runs on a
        // scheduler thread, which avoids a second hop.
        RxAwaitKt.disposeOnCancellation(continuation, this.scheduler.scheduleDirect(() -> resumeTask(continuation, dispatcher), timeMillis, TimeUnit.MILLISECONDS));
    }

    @Override
    public DisposableHandle invokeOnTimeout(long timeMillis, Runnable block, CoroutineContext context) {
        Disposable timer = this.scheduler.scheduleDirect(block, timeMillis, TimeUnit.MILLISECONDS);
        // The returned handle cancels the timeout by disposing the scheduled task.
        return () -> disposeTimer(timer);
    }

    @Override
    public Object delay(long time, kotlin.coroutines.Continuation continuation) {
        // Uses the interface's default delay, which suspends and calls scheduleResumeAfterDelay
        // above.
        return Delay.DefaultImpls.delay(this, time, continuation);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ScheduledDispatcher && ((ScheduledDispatcher)other).scheduler == this.scheduler;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        // The context is not used; every block is scheduled at once with no delay.
        this.scheduler.scheduleDirect(block);
    }

    @Override
    public int hashCode() {
        // The identity hash of the scheduler matches the reference comparison in equals.
        return System.identityHashCode(this.scheduler);
    }

    @Override
    public String toString() {
        return this.scheduler.toString();
    }
}
