package blog.storybox.android.ui.trim

import io.reactivex.functions.Consumer

/**
 * Error consumer that silently ignores all errors.
 */
internal class EmptyErrorConsumer<T> : Consumer<Throwable> {

    /**
     * Used as the onError for frame extraction, so a failure leaves the strip empty.
     */
    override fun accept(t: Throwable) {
        // Do nothing.
    }

    companion object {
        val instance = EmptyErrorConsumer<Any>()
    }
}
