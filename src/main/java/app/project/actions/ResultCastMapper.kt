/*
 * Passes each value through and throws ClassCastException unless it is a ProjectEvent.
 */
package app.project.actions

import io.reactivex.rxjava3.functions.Function

class ResultCastMapper : Function<Any, Any> {
	override fun apply(ignored: Any): Any = ignored as ProjectEvent
}
