/*
 * Maps each Unit to DoneState.INSTANCE. A non-Unit input throws on the cast.
 */
package app.project.actions

import io.reactivex.rxjava3.functions.Function

class UnitToResultMapper : Function<Any, Any> {
    override fun apply(it: Any): Any {
        it as Unit
        return DoneState.INSTANCE
    }
}
