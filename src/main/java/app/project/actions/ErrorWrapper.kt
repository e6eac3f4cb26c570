/*
 * Turns a stream error into a FailureState carrying that throwable, for use with onErrorReturn.
 */
package app.project.actions

import io.reactivex.rxjava3.functions.Function

class ErrorWrapper(private val projectId: Any) : Function<Throwable, Any> {
    override fun apply(it: Throwable): Any {
        return FailureState(it)
    }
}
