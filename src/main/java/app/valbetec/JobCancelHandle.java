/*
 * Adapts a coroutine Job to RxJava's Cancellable, so cancelling the Rx side cancels the job with
 * no specific cause.
 */
package app.valbetec;

import io.reactivex.rxjava3.functions.Cancellable;

import kotlinx.coroutines.Job;

public final class JobCancelHandle implements Cancellable {
    private final Job job;

    public JobCancelHandle(Job job) {
        this.job = job;
    }

    @Override
    public void cancel() {
        this.job.cancel((java.util.concurrent.CancellationException) null);
    }
}
