/*
 * Wraps an import-chain throwable in an Error value; the stored value must be Unit or the cast
 * throws.
 */
package app.camera3

import kotlin.Unit

class ImportErrorMapper(
    private val value: Any
) : io.reactivex.rxjava3.functions.Function<Throwable, Any> { override fun apply(throwable: Throwable): Any { return toErrorResult ( throwable ) }

    fun toErrorResult(throwable: Throwable): Any {
    value as Unit
        return Error(throwable)
}
}
