/*
 * Returns the captured value for any Boolean, including null.
 */
package app.project.actions

import io.reactivex.rxjava3.functions.Function

class ConstantMapperC(private val value: Any) : Function<Boolean, Any> {
    override fun apply(it: Boolean?) = value
}
