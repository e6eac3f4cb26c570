/*
 * A coroutine that reports how it ended to an RxJava CompletableEmitter: normal completion calls
 * onComplete, and cancellation or failure goes to tryOnError. If the emitter declines the error or
 * throws, the error goes to UncaughtExceptions.reportUncaught instead.
 */
package app.valbetec;

import io.reactivex.rxjava3.core.CompletableEmitter;

import kotlin.ExceptionsKt;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.AbstractCoroutine;

final class CompletableCoroutine extends AbstractCoroutine {
    private final CompletableEmitter emitter;

   public CompletableCoroutine(CoroutineContext context, CompletableEmitter emitter) {
       // The coroutine is created active, and parent-job setup is skipped.
       super(context, false, true);
       this.emitter = emitter;
   }

   @Override
   protected void onCancelled(Throwable cause, boolean handled) {
        boolean emitCancel;
        try {
            // tryOnError returns false once the downstream is disposed or already terminated.
            emitCancel = emitter.tryOnError(cause);
        } catch (Throwable emitException) {
            // The emitter's own exception is kept as a suppressed exception on the original cause.
            ExceptionsKt.addSuppressed(cause, emitException);
            emitCancel = false;
        }

      if (!emitCancel) {
         UncaughtExceptions.reportUncaught(cause, this.getContext());
      }
   }

    @Override
    public void onCompleted(Object value) {
        // The Unit result carries no data; only the fact that the coroutine completed is
        // forwarded.
        this.completeEmitter((Unit)value);
    }

    protected void completeEmitter(Unit value) {
        try {
            emitter.onComplete();
        } catch (Throwable error) {
            UncaughtExceptions.reportUncaught(error, this.getContext());
        }

    }
}
