/*
 * For each trigger, deletes the fixed payload through SceneDeleteMapper and maps each emission to
 * EmptyState.INSTANCE.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class DeletePipeline(
	private val payload: Any, private val editor: ProjectEditorViewModel
) : Function<Any, ObservableSource<*>> {

	/**
	 * The trigger value is ignored, and an error becomes DeleteErrorMapper's value instead of
	 * ending the outer stream.
	 */
	override fun apply(ignored: Any): ObservableSource<*> =
		Observable.just(payload).flatMap(SceneDeleteMapper(editor))
			.map(UnitResultMapper()).onErrorReturn(DeleteErrorMapper(payload))
}
