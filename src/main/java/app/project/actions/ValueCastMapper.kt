/*
 * Casts each value to ProjectEvent; any other type throws ClassCastException.
 */
package app.project.actions

import io.reactivex.rxjava3.functions.Function

class ValueCastMapper : Function<Any, Any> {
    override fun apply(it: Any): Any {
        return it as ProjectEvent
    }
}
