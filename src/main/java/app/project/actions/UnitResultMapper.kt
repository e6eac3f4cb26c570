/*
 * Discards each incoming value and emits the shared EmptyState.INSTANCE instead.
 */
package app.project.actions

import io.reactivex.rxjava3.functions.Function

class UnitResultMapper : Function<Any, Any> {

	override fun apply(ignored: Any): Any = EmptyState.INSTANCE
}
