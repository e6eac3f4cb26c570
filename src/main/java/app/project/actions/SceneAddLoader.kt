/*
 * Ignores the incoming item and runs the captured value through SceneWrapper, then
 * SceneProjectPairer.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SceneAddLoader(private val value: Any,
                                private val viewModel: ProjectEditorViewModel) :
        Function<Any, ObservableSource<Any>> {
    override fun apply(it: Any): ObservableSource<Any> {
        // An error becomes one item from SceneErrorMapper, after which the inner stream completes.
        return Observable.just(value)
                .flatMap(SceneWrapper())
                .map(SceneProjectPairer(viewModel))
                .onErrorReturn(SceneErrorMapper(value))
    }
}
