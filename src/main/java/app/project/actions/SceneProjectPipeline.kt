/*
 * Ignores its input and restarts from the stored scene, emitting it as a Scene paired with the
 * current project; any failure is replaced by SceneErrorMapper's single item.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class SceneProjectPipeline(
        private val scene: Any,
        private val viewModel: ProjectEditorViewModel
) : Function<Any, ObservableSource<Any>> {
    override fun apply(it: Any): ObservableSource<Any> {
        return Observable.just(scene)
                .flatMap(SceneWrapper())
                .map(SceneProjectPairer(viewModel))
                .onErrorReturn(SceneErrorMapper(scene))
    }
}
