/*
 * Converts a stream error into a FailureState that is emitted as a normal value.
 */
package app.project.actions

import io.reactivex.rxjava3.functions.Function

class ErrorToStateMapper(val value: Unit) : Function<Throwable, Any> {
    override fun apply(it: Throwable) = FailureState(it)
}
