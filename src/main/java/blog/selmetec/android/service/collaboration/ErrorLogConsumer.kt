/*
 * Logs each Throwable it receives through Logger.error, for use as an RxJava error consumer.
 */
package blog.selmetec.android.service.collaboration

import logging.Logger

import io.reactivex.rxjava3.functions.Consumer

internal object ErrorLogConsumer : Consumer<Throwable>
{
    private fun logError(e: Throwable) {
        Logger.error(e)
    }

    override fun accept(t: Throwable) = logError(t)
}
