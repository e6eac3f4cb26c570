/*
 * For each value, waits for the host's first attached signal equal to true, then emits the value
 * once. It completes empty if attachedSubject ends before that.
 */
package app.project.actions

import app.rx2.IsTruePredicate
import app.rx2.BaseMviPresenter
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class FirstMatchPipeline(
	private val host: BaseMviPresenter<*, *, *>
) : Function<Any, ObservableSource<*>> {

	override fun apply(value: Any): ObservableSource<*> =
		host.attachedSubject.filter(IsTruePredicate).firstElement()
			.map(ConstantResultMapper(value)).toObservable()
}
