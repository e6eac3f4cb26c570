package app.project.actions

import io.reactivex.rxjava3.functions.Function

class ValueConstantMapper(private val value: Any) : Function<Boolean, Any> {
    /**
     * Ignores the Boolean and always returns the value captured at construction.
     */
    override fun apply(it: Boolean) = value
}
