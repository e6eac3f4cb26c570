/*
 * Global RxJava error consumer that logs every error it receives instead of rethrowing it.
 */
package blog.selmetec.android

import io.reactivex.rxjava3.functions.Consumer
import logging.Logger

internal object GenericErrorHandler : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        logError(t)
    }

    private fun logError(e: Throwable) {
        Logger.error(e, "generic error handler")
    }
}
