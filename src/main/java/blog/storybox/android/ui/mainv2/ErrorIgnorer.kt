/*
 * Supplies one shared RxJava error consumer that discards every throwable it receives.
 */
package blog.storybox.android.ui.mainv2

import io.reactivex.functions.Consumer

class ErrorIgnorer<T : Throwable> : Consumer<T> {
    override fun accept(t: T) {
        //ignore error
    }

    companion object {
        val instance: ErrorIgnorer<Throwable> = ErrorIgnorer()
    }
}
