/*
 * Logs a failed download through Logger.logError, passing the Throwable and its message.
 */
package app.projects.sync

import io.reactivex.rxjava3.functions.Consumer
import logging.Logger

object DownloadErrorLogger : Consumer<Throwable> {

  override fun accept(it: Throwable) {
    Logger.logError(it, "Download Error ${it.message}")
  }
}
