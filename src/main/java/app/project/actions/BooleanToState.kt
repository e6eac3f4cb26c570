/*
 * Wraps a Boolean in ToggleState; other input types throw ClassCastException.
 */
package app.project.actions

import io.reactivex.rxjava3.functions.Function

class BooleanToState : Function<Any, Any> {
    override fun apply(it: Any): Any {
        val booleanValue = it as Boolean
        return ToggleState(booleanValue)
    }
}
