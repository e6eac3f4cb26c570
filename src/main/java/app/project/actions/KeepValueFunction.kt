/*
 * Ignores the Boolean input and always returns the value given at construction.
 */
package app.project.actions

import io.reactivex.rxjava3.functions.Function

class KeepValueFunction(private val value: Any) : Function<Boolean, Any> {
    override fun apply(t: Boolean): Any {
        return value
    }
}
