package blog.selmetec.android.ui.trim

import io.reactivex.rxjava3.functions.Consumer

/**
 * Error ignoring consumer, used for default error handling inside a [VideoTrimRangeSelectView].
 */
internal object ErrorIgnoringConsumer : Consumer<Throwable> {
    /**
     * Frame loading errors are dropped; missing frames are simply not drawn.
     */
    override fun accept(it: Throwable) {
        // errors are ignored
    }
}
