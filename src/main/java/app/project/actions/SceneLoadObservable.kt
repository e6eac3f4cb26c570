/*
 * Builds a stream for one scene: SceneWrapper expands it, SceneProjectPairMapper maps each result
 * with the view model, and an error ends as one SceneErrorMapper value.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SceneLoadObservable(
        private val input: Scene,
        private val fragment: ProjectEditorViewModel
) : Function<Any, ObservableSource<*>> {
    /**
     * The trigger value is ignored; every call starts from the stored scene.
     */
    override fun apply(it: Any): ObservableSource<*> = Observable.just(input)
            .flatMap(SceneWrapper())
            .map(SceneProjectPairMapper(fragment))
            .onErrorReturn(SceneErrorMapper(input))

}
