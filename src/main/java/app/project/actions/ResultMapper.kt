/*
 * Replaces any emitted value with a new PendingState and discards the value.
 */
package app.project.actions

import io.reactivex.rxjava3.functions.Function

class ResultMapper : Function<Any, Any> {
    override fun apply(it: Any): Any {
        return PendingState()
    }
}
