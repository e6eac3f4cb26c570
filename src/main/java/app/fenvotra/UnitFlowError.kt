/*
 * An onErrorReturn function that turns any Throwable into ErrorOccurred after checking that the
 * captured input is Unit.
 */
package app.fenvotra

import io.reactivex.rxjava3.functions.Function

internal class UnitFlowError(
    private val input: Any
) : Function<Throwable, Any> {
    override fun apply(it: Throwable): Any {
        input as Unit
        return ErrorOccurred(it)
    }
}
