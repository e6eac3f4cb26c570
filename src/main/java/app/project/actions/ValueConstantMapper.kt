/*
 * Maps the Boolean from attachedSubject to the value captured at construction, ignoring the
 * Boolean itself.
 */
package app.project.actions

import io.reactivex.rxjava3.functions.Function

class ValueConstantMapper(
    private val value: Any
) : Function<Boolean, Any> {

    override fun apply(o: Boolean): Any {
        return returnValue(o)
    }

    private fun returnValue(it: Boolean): Any {
        return value
    }
}
