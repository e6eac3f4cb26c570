/*
 * Turns an error into FailureState(err), but only after the payload passes a cast to Unit.
 */
package app.project.actions

import io.reactivex.rxjava3.functions.Function

class UnitErrorMapper(
	private val payload: Any
) : Function<Throwable, Any> {

	override fun apply(err: Throwable): Any {
		val signal = payload as Unit
		return FailureState(err)
	}
}
