/*
 * Maps any error in the boolean pipeline to a FailureState holding that throwable.
 */
package app.project.actions

import io.reactivex.rxjava3.functions.Function

class BooleanErrorWrapper(private val input: Any) : Function<Throwable, Any> {
    override fun apply(it: Throwable): Any {
        val boolean = input as? Boolean
        return FailureState(it)
    }
}
