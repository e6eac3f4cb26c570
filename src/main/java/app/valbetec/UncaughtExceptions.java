/*
 * Reports errors that no Rx emitter accepted to RxJava's global error hook. If that hook itself
 * throws, the error goes to the context's coroutine exception handler instead.
 */
package app.valbetec;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.concurrent.CancellationException;

import kotlin.ExceptionsKt;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public abstract class UncaughtExceptions {
    public static final void reportUncaught(Throwable error, CoroutineContext context) {
      // A CancellationException marks a normal cancellation, so it is not reported at all.
      if (!(error instanceof CancellationException)) {
         try {
            RxJavaPlugins.onError(error);
         } catch (Throwable handlerError) {
            // The hook's own failure is kept as a suppressed exception before the fallback handler
            // runs.
            ExceptionsKt.addSuppressed(error, handlerError);
            CoroutineExceptionHandlerKt.handleCoroutineException(context, error);
         }

      }
   }
}
