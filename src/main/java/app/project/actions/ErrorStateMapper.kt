/*
 * Turns a thrown error into a FailureState, so the stream emits a state instead of failing.
 */
package app.project.actions

import app.inputdialog.InputResult
import io.reactivex.rxjava3.functions.Function

class ErrorStateMapper(
    val input: InputResult
) : Function<Throwable, Any> {
    override fun apply(it: Throwable) = FailureState(it)
}
