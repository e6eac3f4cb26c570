/*
 * Casts the input to Scene and builds a stream that feeds SceneCaptureModeResolver with that scene
 * and again for each fragment result accepted by SceneMatchPredicate.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class SceneEventMerger(
        private val viewModel: ProjectEditorViewModel
) : Function<Any, ObservableSource<Any>> {
    override fun apply(t: Any): ObservableSource<Any> {
        val scene = t as Scene
        // mergeWith emits the scene right on subscription, so the resolver runs once without
        // waiting for any fragment result.
        return viewModel.fragmentResult
                .filter(SceneMatchPredicate(viewModel))
                .map(SceneConstantMapper(scene))
                .mergeWith(Observable.just(scene))
                .flatMap(SceneCaptureModeResolver(viewModel))
    }
}
