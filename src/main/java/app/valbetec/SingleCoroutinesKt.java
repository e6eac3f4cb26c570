/*
 * Turns a suspending block into a cold Single. Each subscription builds a context from GlobalScope
 * plus the given context and starts a SingleCoroutine whose result becomes the Single's value.
 * Disposal cancels that coroutine through JobCancelHandle. The given context must not contain a
 * Job, because the Disposable controls the lifecycle.
 */
package app.valbetec;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;

public abstract class SingleCoroutinesKt {

    public static final Single createSingle(CoroutineContext context, Function2 block) {
        boolean noJob = false;
        // A Job found under Job.Key is refused, because cancellation has to come only from
        // disposing the Single.
        if (context.get(Job.Key) == null) {
            noJob = true;
        }

        if ( !noJob) {
            throw new IllegalArgumentException(("Single context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had " + context).toString());
        } else {
            return createSingleWith(GlobalScope.INSTANCE, context, block);
        }
    }

    // Default-argument variant: bit 0 of mask selects the empty context
    public static Single createSingle(CoroutineContext context, Function2 block, int mask, Object marker) {
        // Example: mask 1 replaces the passed context with EmptyCoroutineContext, and mask 0 keeps
        // the caller's context.
        if ((mask & 1) != 0) {
            context = (CoroutineContext)EmptyCoroutineContext.INSTANCE;
        }

        return createSingle(context, block);
    }

    private static final Single createSingleWith(CoroutineScope scope, CoroutineContext context, Function2 block) {
        // Single.create runs this lambda once per subscriber, so each subscriber gets its own
        // coroutine.
        return Single.create(em -> runSingle(scope, context, block, em));
    }

    private static final void runSingle(CoroutineScope scope, CoroutineContext context, Function2 block, SingleEmitter emitter) {
        CoroutineContext newContext = CoroutineContextKt.newCoroutineContext(scope, context);
        SingleCoroutine coroutine = new SingleCoroutine(newContext, emitter);
        // Registered before start, so disposing the Single at any point after this line cancels
        // the job.
        emitter.setCancellable(new JobCancelHandle(coroutine));
        coroutine.start(CoroutineStart.DEFAULT, coroutine, block);
    }
}
