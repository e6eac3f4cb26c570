/*
 * Maps every readiness flag, whether true or false, to the value given at construction.
 */
package app.project.actions

import io.reactivex.rxjava3.functions.Function

class ConstantResultMapper(
	private val value: Any
) : Function<Boolean, Any> {

	private fun returnValue(ready: Boolean): Any = value

	override fun apply(ready: Boolean): Any = returnValue(ready)
}
