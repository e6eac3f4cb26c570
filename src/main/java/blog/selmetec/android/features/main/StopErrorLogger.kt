/*
 * Logs errors from the destroy-event subscription that removes back-press callbacks.
 */
package blog.selmetec.android.features.main

import io.reactivex.rxjava3.functions.Consumer
import logging.Logger

internal object StopErrorLogger : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        Logger.error(error)
    }


}
