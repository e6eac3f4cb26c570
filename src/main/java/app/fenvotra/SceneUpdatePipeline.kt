/*
 * Ignores its input and uses the stored value, which must be a SceneVideoModel, to select a take
 * and reload the scene. It wraps that scene in SceneSelectedEvent and maps any failure to
 * ErrorOccurred.
 */
package app.fenvotra

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SceneUpdatePipeline(
    private val value: Any,
    private val viewModel: SceneEditorViewModel
) : Function<Any, ObservableSource<*>> {
    override fun apply(valueObject: Any): ObservableSource<*> {
        return Observable.just(value)
            .flatMap(TakeSceneUpdateFunction(viewModel))
            .map(SceneResultFunction())
            .onErrorReturn(ErrorWrapFunctionB(value))
    }
}
