/*
 * Turns a suspending block into a cold Completable. On each subscription it builds a context from
 * GlobalScope plus the given context, starts a CompletableCoroutine on it, and links disposal to
 * cancelling that coroutine through JobCancelHandle. The given context must not contain a Job,
 * because the Disposable controls the lifecycle.
 */
package app.valbetec;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;

public abstract class CompletableCoroutinesKt {
    public static final Completable createCompletable(CoroutineContext context, Function2 block) {
        boolean noJob = false;
        // A Job found under Job.Key means the caller is trying to manage the lifecycle, so the
        // call fails with IllegalArgumentException.
        if (context.get(Job.Key) == null) {
            noJob = true;
        }

        if (!noJob) {
            throw new IllegalArgumentException(("Completable context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had " + context).toString());
        } else {
            return createCompletableWith(GlobalScope.INSTANCE, context, block);
        }
    }

    // Default-argument variant: bit 0 of mask selects the empty context
    public static Completable createCompletable(CoroutineContext context, Function2 block, int mask, Object marker) {
        // Example: mask 1 replaces the passed context with EmptyCoroutineContext, and mask 0 keeps
        // the caller's context.
        if ((mask & 1) != 0) {
            context = (CoroutineContext)EmptyCoroutineContext.INSTANCE;
        }

        return createCompletable(context, block);
    }

    private static final Completable createCompletableWith(CoroutineScope scope, CoroutineContext context, Function2 block) {
        // Completable.create runs this lambda once per subscriber, so each subscriber gets its own
        // coroutine.
        return Completable.create(em -> runCompletable(scope, context, block, em));
    }

    private static final void runCompletable(CoroutineScope scope, CoroutineContext context, Function2 block, CompletableEmitter emitter) {
        CoroutineContext newContext = CoroutineContextKt.newCoroutineContext(scope, context);
        CompletableCoroutine completable = new CompletableCoroutine(newContext, emitter);
        // The cancellable is registered before start, so a disposal at any point after this line
        // cancels the job.
        emitter.setCancellable(new JobCancelHandle(completable));
        // The coroutine passes itself as the receiver for the block and starts it right away on
        // the context's dispatcher.
        completable.start(CoroutineStart.DEFAULT, completable, block);
    }
}
