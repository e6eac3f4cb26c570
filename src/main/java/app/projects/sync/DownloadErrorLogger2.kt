/*
 * Logs download failures with the Throwable and its message, in the same way as
 * DownloadErrorLogger.
 */
package app.projects.sync

import io.reactivex.rxjava3.functions.Consumer
import logging.Logger

object DownloadErrorLogger2 : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        Logger.logError(it, "Download Error ${it.message}")
    }
}
