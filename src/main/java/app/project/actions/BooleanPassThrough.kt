/*
 * Maps every Boolean item to the fixed value given at construction and ignores the Boolean itself.
 */
package app.project.actions

import io.reactivex.rxjava3.functions.Function

class BooleanPassThrough(private val value: Any) : Function<Boolean, Any> {
    override fun apply(it: Boolean): Any {
        return emitValue(it)
    }

    fun emitValue(it: Boolean): Any {
        return value
    }
}
