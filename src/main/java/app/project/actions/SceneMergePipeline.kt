/*
 * Ignores its input and restarts from the stored scene, merging fragment-result events through
 * SceneEventMerger and casting each to ProjectEvent; the first error ends the stream with one
 * FailureState.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class SceneMergePipeline(
        private val scene: Any,
        private val viewModel: ProjectEditorViewModel
) : Function<Any, ObservableSource<Any>> {
    override fun apply(it: Any): ObservableSource<Any> {
        return Observable.just(scene)
                .flatMap(SceneEventMerger(viewModel))
                .map(SceneResultCaster())
                .onErrorReturn(SceneFailureWrapper(scene))
    }
}
