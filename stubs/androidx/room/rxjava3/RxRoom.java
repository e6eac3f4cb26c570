// Stand-in for androidx.room:room-rxjava3 (not served by any registry): the helper generated
// DAO bodies use to wrap a query into an RxJava 3 Single.
package androidx.room.rxjava3;

import io.reactivex.rxjava3.core.Single;

import java.util.concurrent.Callable;

public final class RxRoom {
    private RxRoom() {
    }

    /**
     * Runs the callable once per subscription and emits its value. An EmptyResultSetException
     * thrown by the callable is delivered as the Single's error (tryOnError, so it is dropped
     * rather than sent to the global error handler when the subscriber has already gone);
     * any other exception is delivered by Single.create itself.
     */
    public static <T> Single<T> createSingle(final Callable<? extends T> callable) {
        return Single.create(emitter -> {
            try {
                emitter.onSuccess(callable.call());
            } catch (EmptyResultSetException e) {
                emitter.tryOnError(e);
            }
        });
    }
}
