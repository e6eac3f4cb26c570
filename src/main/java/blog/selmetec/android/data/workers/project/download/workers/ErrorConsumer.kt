/*
 * Logs each throwable it receives. The download worker passes it as the error callback.
 */
package blog.selmetec.android.data.workers.project.download.workers

import io.reactivex.rxjava3.functions.Consumer
import logging.Logger

object ErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Logger.error(t)
    }
}
