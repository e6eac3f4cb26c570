/*
 * Logs any Throwable it receives, for use as an RxJava error callback.
 */
package blog.selmetec.android.data.workers.template.workers

import io.reactivex.rxjava3.functions.Consumer

import logging.Logger

internal object LogErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        Logger.error(it)
    }
}
