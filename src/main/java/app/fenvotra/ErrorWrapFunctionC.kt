package app.fenvotra

import io.reactivex.rxjava3.functions.Function

/**
 * Maps any Throwable to an ErrorOccurred holding it, for use with onErrorReturn so failures become
 * ordinary emissions.
 */
class ErrorWrapFunctionC(
    private val value: Any
) : Function<Throwable, Any> {
    fun wrapError(it: Throwable): Any {
        return ErrorOccurred(it)
    }
    override fun apply(it: Throwable): Any {
        return wrapError(it)
    }
}
