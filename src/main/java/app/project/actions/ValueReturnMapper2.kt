/*
 * Discards the incoming Boolean and always returns the value stored at construction.
 */
package app.project.actions

import io.reactivex.rxjava3.functions.Function

class ValueReturnMapper2(private val value: Any) : Function<Boolean, Any> {
    override fun apply(it: Boolean): Any {
        return value
    }
}
