/*
 * Wraps an RxJava Scheduler in a new ScheduledDispatcher so coroutines can be dispatched onto it.
 */
package app.valbetec;

import io.reactivex.rxjava3.core.Scheduler;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class SchedulerDispatcherKt {
    public static final CoroutineDispatcher asDispatcher(Scheduler receiver) {
        return new ScheduledDispatcher(receiver);
    }
}
