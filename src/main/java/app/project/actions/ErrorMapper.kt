/*
 * Wraps a stream error in a FailureState. The captured value must be Unit, or the cast throws.
 */
package app.project.actions

import io.reactivex.rxjava3.functions.Function

class ErrorMapper(private val value: Any) :
        Function<Throwable, Any> {
    override fun apply(o: Throwable): Any {
        return wrapError(o)
    }

    fun wrapError(it: Throwable): Any {
        value as Unit
        return FailureState(it)
    }
}
