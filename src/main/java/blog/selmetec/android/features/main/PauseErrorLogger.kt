/*
 * Logs errors from the pause-event subscription made in bindBackPressedCallback.
 */
package blog.selmetec.android.features.main

import io.reactivex.rxjava3.functions.Consumer
import logging.Logger

internal object PauseErrorLogger : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        Logger.error(error)
    }
}
