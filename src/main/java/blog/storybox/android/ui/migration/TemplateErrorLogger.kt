/*
 * Writes each received throwable to Timber at error level and does nothing else.
 */
package blog.storybox.android.ui.migration

import io.reactivex.functions.Consumer
import timber.log.Timber

class TemplateErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.e(throwable)
    }
}
