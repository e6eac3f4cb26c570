/*
 * Ignores the applied value and pairs the constructor's input, cast to Scene, with the project in
 * the view model's full state as a SceneProjectState. Failures become a FailureState carrying the
 * error.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SceneLoadPipeline
    (val input: Any, private val projectFragment: ProjectEditorViewModel) :
    Function<Any, ObservableSource<Any>> {

    override fun apply(mappedScene: Any): ObservableSource<Any> {
        // The chain is rebuilt on each call, and its steps run at subscription, so the state is
        // read at that moment.
        return Observable.just(input)
            .flatMap { Observable.just(it as Scene) }
            .map<Any> {
                // A state that is not a ProjectFullViewState, or a null project, is caught by
                // onErrorReturn instead of ending the stream.
                SceneProjectState(
                    it as Scene,
                    (projectFragment.getState() as ProjectFullViewState).project!!,
                )
            }
            .onErrorReturn {
                val scene = (input as Scene)
                FailureState(it)
            }
    }
}
