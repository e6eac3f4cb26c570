/*
 * Maps every Boolean to the captured value, ignoring the Boolean.
 */
package app.project.actions

import io.reactivex.rxjava3.functions.Function

class TemplateConstantMapper(private val value: Any) : Function<Boolean, Any> {
    override fun apply(it: Boolean) = value
}
