/*
 * Error handler for thumbnail loading that prints each failure's stack trace.
 */
package blog.selmetec.android.ui.common.timeline.audiorecording

import io.reactivex.rxjava3.functions.Consumer

internal object ThumbnailsErrorLogger : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        it.printStackTrace()
    }

}
