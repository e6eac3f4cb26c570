package app.project.actions

import app.rx2.ReadyStatePredicates
import app.rx2.ViewModelHost
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class FirstMatchPipeline(
	private val host: ViewModelHost
) : Function<Any, ObservableSource<*>> {

	/**
	 * Waits for the first attached state that passes the ready predicate, emits the value once,
	 * then completes.
	 */
	override fun apply(value: Any): ObservableSource<*> =
		host.attachedSubject.filter(ReadyStatePredicates.instance).firstElement()
			.map(ConstantResultMapper(value)).toObservable()
}
