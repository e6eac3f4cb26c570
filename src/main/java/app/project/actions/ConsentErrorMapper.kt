/*
 * Turns a stream error into a FailureState that carries the throwable.
 */
package app.project.actions

import io.reactivex.rxjava3.functions.Function

class ConsentErrorMapper(private val source: Any) : Function<Throwable, Any> {
    override fun apply(it: Throwable): Any {
        return FailureState(it)
    }
}
