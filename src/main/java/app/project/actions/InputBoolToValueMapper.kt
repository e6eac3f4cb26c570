/*
 * Maps any Boolean to the value fixed at construction; the Boolean itself is ignored.
 */
package app.project.actions

import io.reactivex.rxjava3.functions.Function

class InputBoolToValueMapper(private val value: Any) : Function<Boolean, Any> {
    override fun apply(it: Boolean): Any = valueOrSelfInput(it)

    fun valueOrSelfInput(b: Boolean): Any {
        return value
    }
}
