/*
 * Wraps the throwable received from onErrorReturn in a FailureState.
 */
package app.project.actions

import io.reactivex.rxjava3.functions.Function

internal class SceneFailureWrapper(private val scene: Any) : Function<Throwable, Any> {
    override fun apply(it: Throwable): Any {
        return FailureState(it)
    }
}
