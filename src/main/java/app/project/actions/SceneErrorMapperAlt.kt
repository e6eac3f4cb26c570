/*
 * Wraps an error from a scene load in FailureState so onErrorReturn emits it as an ordinary value.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.functions.Function

class SceneErrorMapperAlt(private val input: Scene) : Function<Throwable, Any> {
    override fun apply(it: Throwable): Any {
        return it.toErrorWrapperSceneAlt()
    }

    fun Throwable.toErrorWrapperSceneAlt(): Any {
        return FailureState(this)
    }
}
