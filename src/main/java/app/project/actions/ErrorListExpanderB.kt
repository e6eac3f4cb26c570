/*
 * Passes non-failure values through unchanged; a FailureState is emitted and then followed by
 * FailureState(null).
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ErrorListExpanderB : Function<Any, ObservableSource<*>> {

	override fun apply(it: Any): ObservableSource<*> {
		return when (it) {
			is FailureState -> {
				// For example, FailureState(e) yields FailureState(e) first, then
				// FailureState(null).
				Observable.fromIterable(
					listOf(
						it, FailureState(null)
					)
				)
			}
			else -> Observable.just(it)
		}
	}
}
