/*
 * Turns a throwable into FailureState. The payload must be a ReArrangeCallback.SwapPayload, or the
 * cast throws.
 */
package app.project.actions

import io.reactivex.rxjava3.functions.Function
import touch.ReArrangeCallback

class SourceErrorMapper(
	private val payload: Any
) : Function<Throwable, Any> {

	override fun apply(throwable: Throwable): Any {
		val action = payload as ReArrangeCallback.SwapPayload
		return FailureState(throwable)
	}
}
