/*
 * Turns any error from the audio overlay pipeline into a FailureState carrying that throwable,
 * whatever the captured input is.
 */
package app.project.actions

import io.reactivex.rxjava3.functions.Function
import kotlin.Unit

class AudioOverlayErrorWrapper(private val input: Any) : Function<Throwable, Any> {
    override fun apply(it: Throwable): Any {
        val unit = input as? Unit
        return FailureState(it)
    }
}
