/*
 * Ignores its input and starts from the stored value, which must be Unit. It emits a
 * ChangeSceneName built from the current state. Any failure, such as a missing scene or project,
 * becomes ErrorOccurred.
 */
package app.fenvotra

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ProjectPairPipeline(
    private val value: Any,
    private val viewModel: SceneEditorViewModel
) : Function<Any, ObservableSource<*>> {
    override fun apply(valueObject: Any): ObservableSource<*> {
        return Observable.just(value)
            .flatMap(UnitPassFunction())
            .map(SceneProjectPairFunction(viewModel))
            .onErrorReturn(ErrorWrapFunctionC(value))
    }
}
