/*
 * Ignores the Boolean it receives and returns the value given at construction, like
 * ValueConstantMapper.
 */
package app.project.actions

import io.reactivex.rxjava3.functions.Function

class SelectionValueMapper(
    private val value: Any
) : Function<Boolean, Any> {

    override fun apply(o: Boolean): Any {
        return returnValue(o)
    }

    private fun returnValue(it: Boolean): Any {
        return value
    }
}
