/*
 * Converts an error into a FailureState that holds the throwable, so onErrorReturn can use it.
 */
package app.project.actions

import io.reactivex.rxjava3.functions.Function

class ProjectErrorResultAlt constructor(
    private val action: Any
) : Function<Throwable, Any> {
    override fun apply(it: Throwable): Any {
        return toErrorResult(it)
    }

    fun toErrorResult(it: Throwable): Any {
        // Throws ClassCastException when the captured action is not Unit.
        val unit = action as Unit
        return FailureState(it)
    }
}
