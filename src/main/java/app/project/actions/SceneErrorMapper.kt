/*
 * Turns a stream error into a FailureState that carries the throwable.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.functions.Function

class SceneErrorMapper(private val value: Any) :
        Function<Throwable, Any> {
    override fun apply(o: Throwable): Any {
        return wrapError(o)
    }

    fun wrapError(it: Throwable): Any {
        // When the source is not a Scene, this cast throws ClassCastException and no FailureState
        // is returned.
        value as Scene
        return FailureState(it)
    }
}
