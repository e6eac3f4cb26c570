/*
 * Error consumer that drops every error, for subscriptions that ignore failures.
 */
package blog.selmetec.android

import io.reactivex.rxjava3.functions.Consumer

internal object IgnoringErrorHandler : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        // do nothing
    }
}
