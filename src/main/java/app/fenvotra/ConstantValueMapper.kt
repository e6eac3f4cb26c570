/*
 * Ignores its Boolean input and always returns the value given at construction.
 */
package app.fenvotra

import io.reactivex.rxjava3.functions.Function

class ConstantValueMapper(
    private val value: Any
) : Function<Boolean, Any> {
    override fun apply(isPresent: Boolean): Any {
        return value
    }
}
