package app.fenvotra

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class MapChainPipeline(
    private val viewModel: SceneEditorViewModel
) : Function<Unit, ObservableSource<*>> {
    override fun apply(unit: Unit): ObservableSource<*> {
        // With no onErrorReturn here, an exception from either mapper reaches the subscriber as an
        // error.
        return Observable.just(unit)
            .map(SelectedTakeProvider(viewModel))
            .map(AssetEditorRouter(viewModel))
    }
}
