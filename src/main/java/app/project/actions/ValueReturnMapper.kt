/*
 * Ignores the Boolean it receives and returns the value captured at construction.
 */
package app.project.actions

import io.reactivex.rxjava3.functions.Function

class ValueReturnMapper(private val value: Any) : Function<Boolean, Any> {
    override fun apply(it: Boolean): Any {
        return value
    }
}
