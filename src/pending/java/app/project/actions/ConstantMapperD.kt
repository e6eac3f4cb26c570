/*
 * Ignores the Boolean, which may be null, and emits the captured value.
 */
package app.project.actions

import io.reactivex.rxjava3.functions.Function

class ConstantMapperD(private val value: Any) : Function<Boolean, Any> {
    override fun apply(it: Boolean?) = value
}
