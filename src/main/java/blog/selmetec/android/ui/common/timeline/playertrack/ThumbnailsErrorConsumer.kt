/*
 * Reports thumbnail loading errors by printing each throwable's stack trace.
 */
package blog.selmetec.android.ui.common.timeline.playertrack

import io.reactivex.rxjava3.functions.Consumer

internal object ThumbnailsErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        it.printStackTrace()
    }

}
