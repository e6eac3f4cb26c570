/*
 * Maps any Long to true and drops the number, turning a Long result into a Boolean one.
 */
package blog.storybox.android.ui.migration

import io.reactivex.functions.Function

class TickMapper : Function<Long, Boolean> {
    override fun apply(ticks: Long): Boolean {
        return isRecoverable(ticks)
    }

    private fun isRecoverable(ticks: Long): Boolean {
        return true
    }
}
