/*
 * Casts the input to SceneVideoModel and sets its scene content as the take of the current state's
 * scene. Then, one step after another, it calls hideProject via SceneFirstOrErrorFunction and
 * reloads the scene via SceneByIdFunction. A failure at any step stops the chain.
 */
package app.fenvotra

import app.scene2.SceneVideoModel
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class TakeSceneUpdateFunction(
    private val viewModel: SceneEditorViewModel
) : Function<Any, ObservableSource<*>> {
    override fun apply(value: Any): ObservableSource<*> {
        return viewModel.sceneRepository.selectTake(
            (value as SceneVideoModel).sceneContent.id, (viewModel
                .getState() as FenvoTraFullViewState).scene!!.id
        ).flatMap(SceneFirstOrErrorFunction(viewModel))
            .flatMap(SceneByIdFunction(viewModel)).toObservable()
    }
}
