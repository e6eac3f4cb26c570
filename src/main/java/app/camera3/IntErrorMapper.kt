/*
 * Wraps a throwable in an Error value; the stored value must be a Number or the cast throws.
 */
package app.camera3

class IntErrorMapper(
    private val value: Any
) : io.reactivex.rxjava3.functions.Function<Throwable, Any> { override fun apply(throwable: Throwable): Any { return toErrorResult ( throwable ) }

    fun toErrorResult(throwable: Throwable): Any {
    (value as Number).toInt()

        return Error(throwable)
}
}
