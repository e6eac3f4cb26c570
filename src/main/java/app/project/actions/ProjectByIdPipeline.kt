/*
 * For each trigger, loads the project for the fixed payload via ProjectByIdLoader and maps it with
 * ProjectToOpenResultMapper.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ProjectByIdPipeline(
	private val payload: Any, private val editor: ProjectEditorViewModel
) : Function<Any, ObservableSource<*>> {

	/**
	 * The trigger value is ignored, and errors become a FailureState through
	 * ProjectLoadErrorMapper.
	 */
	override fun apply(ignored: Any): ObservableSource<*> =
		Observable.just(payload).flatMap(ProjectByIdLoader(editor))
			.map(ProjectToOpenResultMapper()).onErrorReturn(ProjectLoadErrorMapper(payload))
}
