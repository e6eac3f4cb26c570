/*
 * Replaces each Boolean item with the constant value passed to the constructor, whatever the flag
 * is.
 */
package app.project.actions

import io.reactivex.rxjava3.functions.Function

class BooleanToValue(private val value: Any) : Function<Boolean, Any> {
    override fun apply(it: Boolean): Any {
        return emitValue(it)
    }

    fun emitValue(it: Boolean): Any {
        return value
    }
}
