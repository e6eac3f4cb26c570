/*
 * Ignores its input and emits exactly one result for the scene given at construction. On success
 * that result is an EditSceneEvent pairing the scene with the view model's current project, read
 * when the item is mapped. If any step throws, onErrorReturn replaces the failure with
 * ErrorOccurred carrying the throwable.
 */
package app.fenvotra

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class LoadSceneFunction(
    private val scene: Any,
    private val viewModel: SceneEditorViewModel
) : Function<Any, ObservableSource<Any>> {

    override fun apply(it: Any): ObservableSource<Any> {
        val scene = scene
        return Observable.just(scene)
            .flatMap(SceneToObservableFunction())
            .map(SceneProjectPairFunction(viewModel))
            .onErrorReturn(ErrorToResultFunction(scene))
    }

    private class SceneToObservableFunction : Function<Any, ObservableSource<Scene>> {

        override fun apply(it: Any): ObservableSource<Scene> {
            // A non-Scene value throws ClassCastException inside flatMap, and that error then
            // reaches onErrorReturn.
            return Observable.just(it as Scene)
        }
    }

    private class SceneProjectPairFunction(
        private val viewModel: SceneEditorViewModel
    ):  Function<Scene, Any> {

        override fun apply(it: Scene): Any  {
            val scene = it
            // project!! and the state cast throw if the state is not FenvoTraFullViewState or has
            // no project, and onErrorReturn turns either failure into ErrorOccurred.
            return EditSceneEvent(
                scene = scene,
                project = (viewModel.getState() as FenvoTraFullViewState).project!!
            )
        }
    }

    private class ErrorToResultFunction(
        private val scene: Any
    ) : Function<Throwable, Any> {

        override fun apply(it: Throwable): Any {
            // Throws ClassCastException when the value is not a Scene
            scene as Scene
            return ErrorOccurred(it)
        }
    }
}
