/*
 * For each trigger, sends the fixed payload through CombineProjectSources and casts every result
 * to ProjectEvent.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class BundlePipeline(
	private val payload: Any, private val editor: ProjectEditorViewModel
) : Function<Any, ObservableSource<*>> {

	/**
	 * The trigger value is ignored, and any upstream error, including a failed cast, becomes
	 * UnitErrorMapper's value.
	 */
	override fun apply(ignored: Any): ObservableSource<*> =
		Observable.just(payload).flatMap(CombineProjectSources(editor))
			.map(ResultCastMapper()).onErrorReturn(UnitErrorMapper(payload))
}
