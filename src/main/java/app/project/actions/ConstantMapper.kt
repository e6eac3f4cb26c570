/*
 * Maps any Boolean, true or false, to the value captured at construction.
 */
package app.project.actions

import io.reactivex.rxjava3.functions.Function

class ConstantMapper(private val value: Any) :
        Function<Boolean, Any> {
    override fun apply(o: Boolean): Any {
        return returnCaptured(o)
    }

    fun returnCaptured(b: Boolean): Any {
        return value
    }
}
