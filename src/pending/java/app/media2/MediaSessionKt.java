/*
 * Checks the calling coroutine's context for a ContextMarker element with ValueChecks.check, then
 * returns EmptyCoroutineContext.
 */
package app.media2;

import context.ContextMarker;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class MediaSessionKt {
    public static final Object ensureMediaSession(Continuation continuation) {
        android.support.v4.media.session.ValueChecks.check(continuation.getContext().get(ContextMarker.KEY));
        return EmptyCoroutineContext.INSTANCE;
    }
}
