/*
 * Wraps a Callable in an RxJava Single that runs the call and emits its result on each
 * subscription.
 */
package app.rx;

import androidx.room.rxjava3.EmptyResultSetException;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

import java.util.concurrent.Callable;

public abstract class SingleHelper {
    public static final Object lock = new Object();

    public static Single create(final Callable callable) {
        return Single.create(emitter -> callAndEmit(callable, emitter));
    }

    /**
     * Only EmptyResultSetException is caught and sent with tryOnError, which does nothing once the
     * subscriber has disposed. Other exceptions leave the lambda for Single.create to deliver as
     * errors.
     */
    private static void callAndEmit(Callable callable, SingleEmitter emitter) throws Exception {
        try {
            emitter.onSuccess(callable.call());
        } catch (EmptyResultSetException e) {
            emitter.tryOnError(e);
        }
    }
}
