/*
 * Maps any Boolean to the value fixed at construction; the Boolean itself is ignored.
 */
package app.project.actions

import io.reactivex.rxjava3.functions.Function

class BoolToValueMapper(private val value: Any) : Function<Boolean, Any> {
    override fun apply(it: Boolean): Any = valueOrSelf(it)

    fun valueOrSelf(b: Boolean): Any {
        return value
    }
}
