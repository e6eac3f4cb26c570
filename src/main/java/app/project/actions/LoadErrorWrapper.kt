/*
 * Converts an error into FailureState; the captured input must be a Scene, or the cast throws
 * instead.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.functions.Function

class LoadErrorWrapper(private val input: Any) : Function<Throwable, Any> {
    override fun apply(it: Throwable): Any {
        val scene = input as Scene
        return FailureState(it)
    }
}
