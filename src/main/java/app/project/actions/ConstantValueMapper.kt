/*
 * Ignores the incoming Boolean and always returns the value fixed at construction.
 */
package app.project.actions

import io.reactivex.rxjava3.functions.Function

internal class ConstantValueMapper(private val value: Any) : Function<Boolean, Any> {
    override fun apply(it: Boolean): Any {
        return value
    }
}
