/*
 * Converts a throwable handed over by onErrorReturn into a FailureState carrying that same
 * throwable.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.functions.Function

class SceneErrorWrapper(private val input: Any) : Function<Throwable, Any> {
    override fun apply(it: Throwable): Any {
        val scene = input as? Scene
        return FailureState(it)
    }
}
