package app.project.actions

import io.reactivex.rxjava3.functions.Function


class SceneErrorWrapper(private val value: Any) : Function<Throwable, Any> {
    override fun apply(it: Throwable): Any {
        // Every error maps to one FailureState, and the stream then completes.
        return FailureState(it)
    }
}
