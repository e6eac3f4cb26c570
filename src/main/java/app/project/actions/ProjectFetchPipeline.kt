/*
 * For each trigger, passes the fixed payload to MoveSceneToPositionObservable and wraps each
 * result with WrapProjectResult.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ProjectFetchPipeline(
	private val payload: Any, private val editor: ProjectEditorViewModel
) : Function<Any, ObservableSource<*>> {

	/**
	 * The trigger value is ignored, and errors become a FailureState through SourceErrorMapper.
	 */
	override fun apply(ignored: Any): ObservableSource<*> =
		Observable.just(payload).flatMap(MoveSceneToPositionObservable(editor))
			.map(WrapProjectResult()).onErrorReturn(SourceErrorMapper(payload))
}
