package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.functions.Function

class SceneErrorMapper(private val input: Scene) : Function<Throwable, Any> {
    override fun apply(it: Throwable): Any {
        return toErrorWrapperScene(it)
    }

    /**
     * Wraps any throwable in FailureState so onErrorReturn emits it as data.
     */
    fun toErrorWrapperScene(it: Throwable): Any {
        return FailureState(it)
    }
}
