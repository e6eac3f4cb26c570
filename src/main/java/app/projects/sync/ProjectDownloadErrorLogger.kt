/*
 * Logs project and permissions download failures by message only, without passing the Throwable.
 */
package app.projects.sync

import io.reactivex.rxjava3.functions.Consumer
import logging.Logger

object ProjectDownloadErrorLogger : Consumer<Throwable> {

  override fun accept(it: Throwable) {
    Logger.log("Download project and Permissions error ${it.message}")
  }
}
