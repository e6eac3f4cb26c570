/*
 * Casts its input to Unit, throwing ClassCastException for anything else. It then maps it through
 * SelectedTakeProvider and then AssetEditorRouter, both built from the same view model.
 */
package app.fenvotra

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class MapChainPipeline(
    private val viewModel: SceneEditorViewModel
) : Function<Any, ObservableSource<*>> {
    override fun apply(unit: Any): ObservableSource<*> {
        return Observable.just(unit as Unit)
            .map(SelectedTakeProvider(viewModel))
            .map(AssetEditorRouter(viewModel))
    }
}
