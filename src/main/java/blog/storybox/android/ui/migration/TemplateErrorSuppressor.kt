/*
 * Returns true for every throwable, so onErrorReturn with it replaces any failure with a
 * successful true result.
 */
package blog.storybox.android.ui.migration

import io.reactivex.functions.Function

class TemplateErrorSuppressor : Function<Throwable, Boolean> {
    override fun apply(throwable: Throwable): Boolean {
        return isRecoverable(throwable)
    }

    private fun isRecoverable(throwable: Throwable): Boolean {
        return true
    }
}
