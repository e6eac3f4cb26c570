/*
 * Returns the captured value for any Boolean it gets, so true and false map alike.
 */
package app.project.actions

import io.reactivex.rxjava3.functions.Function

class ResultKeeper(private val value: Any) : Function<Boolean, Any> {
    override fun apply(b: Boolean): Any {
        return keepValue(b)
    }

    private fun keepValue(b: Boolean): Any {
        return value
    }
}
