/*
 * Error handler for Rx subscriptions that passes each Throwable to Logger.logError.
 */
package app.rx2

import io.reactivex.rxjava3.functions.Consumer
import logging.Logger

object ErrorLoggingConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Logger.logError(t)
    }
}
