package blog.storybox.android.ui.migration

import io.reactivex.functions.Consumer

/**
 * Used with doOnError, so the error continues on to the suppressor.
 */
class TemplateErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        k.a.a.c(throwable)
    }
}
