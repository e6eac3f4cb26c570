/*
 * Replaces a stream error with a FailureState carrying it, for use with onErrorReturn.
 */
package app.project.actions

import io.reactivex.rxjava3.functions.Function

class UnitErrorWrapper(private val value: Any) : Function<Throwable, Any> {
    override fun apply(it: Throwable): Any {
        return FailureState(it)
    }
}
