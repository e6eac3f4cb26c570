/*
 * Converts an error into a FailureState that holds the throwable, so onErrorReturn can use it.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.functions.Function

class SceneErrorResult constructor(
    private val scene: Any
) : Function<Throwable, Any> {
    override fun apply(it: Throwable): Any {
        return toErrorResult(it)
    }

    fun toErrorResult(it: Throwable): Any {
        // Throws ClassCastException if the captured scene is not a Scene; the scene is not used
        // otherwise.
        scene as Scene
        return FailureState(it)
    }
}
