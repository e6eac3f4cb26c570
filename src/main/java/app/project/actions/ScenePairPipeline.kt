/*
 * For each trigger, unwraps the fixed payload with SceneWrapper and pairs each scene with the
 * editor's current project.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ScenePairPipeline(
	private val payload: Any, private val editor: ProjectEditorViewModel
) : Function<Any, ObservableSource<*>> {

	/**
	 * The trigger value is ignored, and errors become SceneErrorMapper's value instead of ending
	 * the outer stream.
	 */
	override fun apply(ignored: Any): ObservableSource<*> =
		Observable.just(payload).flatMap(SceneWrapper())
			.map(SceneProjectPairMapper(editor))
			.onErrorReturn(SceneErrorMapper(payload))
}
