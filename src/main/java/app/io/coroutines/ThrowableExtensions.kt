/*
 * Walks a throwable's cause chain past java.util.concurrent CancellationException layers and
 * returns the first other cause. If the chain ends or a cause points to itself, it returns the
 * receiver.
 */
package app.io.coroutines

import java.util.concurrent.CancellationException

object ThrowableExtensions {

    fun Throwable.unwrapCancellationException()
            : Throwable {
        var throwable: Throwable? = this
        while (throwable is CancellationException) {
            if (throwable == throwable.cause) return this
            throwable = throwable.cause
        }
        return throwable ?: this
    }
}
