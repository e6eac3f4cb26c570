/*
 * A coroutine that forwards its result to an RxJava SingleEmitter: a normal result calls
 * onSuccess, and cancellation or failure goes to tryOnError. If the emitter declines or throws,
 * the error goes to UncaughtExceptions.reportUncaught.
 */
package app.valbetec;

import io.reactivex.rxjava3.core.SingleEmitter;

import kotlin.ExceptionsKt;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.AbstractCoroutine;

final class SingleCoroutine extends AbstractCoroutine {
    private final SingleEmitter emitter;

    public SingleCoroutine(CoroutineContext context, SingleEmitter emitter) {
        // The coroutine is created active, and parent-job setup is skipped.
        super(context, false, true);
        this.emitter = emitter;
    }

    @Override
    protected void onCancelled(Throwable cause, boolean handled) {
        boolean emitException;
        try {
            // tryOnError returns false once the downstream is disposed or already terminated.
            emitException = emitter.tryOnError(cause);
        } catch (Throwable error) {
            // The emitter's exception is attached to the cause as a suppressed exception.
            ExceptionsKt.addSuppressed(cause, error);
            emitException = false;
        }

        if (!emitException) {
            UncaughtExceptions.reportUncaught(cause, this.getContext());
        }
    }

    @Override
    protected void onCompleted(Object value) {
        try {
            // The coroutine's result is passed on unchanged as the Single's value.
            emitter.onSuccess(value);
        } catch (Throwable error) {
            UncaughtExceptions.reportUncaught(error, this.getContext());
        }

    }
}
