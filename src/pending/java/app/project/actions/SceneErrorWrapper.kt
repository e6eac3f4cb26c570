package app.project.actions

import io.reactivex.rxjava3.functions.Function

internal class SceneErrorWrapper(private val scene: Any) : Function<Throwable, Any> {
    /**
     * Any upstream error becomes one FailureState item, and then the stream completes.
     */
    override fun apply(it: Throwable): Any {
        return FailureState(it)
    }
}
