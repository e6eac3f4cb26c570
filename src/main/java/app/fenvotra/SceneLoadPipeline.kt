/*
 * Ignores its input and treats the stored value as a scene id. It loads the scene and its project
 * together, casts the result to FenvoTraEvent and turns any failure into ErrorOccurred.
 */
package app.fenvotra

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SceneLoadPipeline(
    private val value: Any,
    private val viewModel: SceneEditorViewModel
) : Function<Any, ObservableSource<*>> {
    override fun apply(valueObject: Any): ObservableSource<*> {
        return Observable.just(value)
            .flatMap(SceneWithProjectFunction(viewModel))
            .map(ResultCastFunction())
            .onErrorReturn(ErrorWrapFunction(value))
    }
}
