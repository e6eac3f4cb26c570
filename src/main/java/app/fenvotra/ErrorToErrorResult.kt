/*
 * Turns an upstream Throwable into an ErrorOccurred result; apply first casts its input to
 * Throwable.
 */
package app.fenvotra

import io.reactivex.rxjava3.functions.Function

class ErrorToErrorResult(private val value: Any) : Function<Any, Any> {
    fun toErrorResult(it: Throwable): Any {
        value as Long
        return ErrorOccurred(it)
    }

    override fun apply(o: Any) = toErrorResult(o as Throwable)
}
