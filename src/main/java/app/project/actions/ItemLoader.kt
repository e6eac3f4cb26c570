/*
 * Ignores the incoming item and reloads from the captured value. The chain runs ItemsLoader, then
 * a cast to ProjectEvent.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ItemLoader(private val value: Any,
                            private val viewModel: ProjectEditorViewModel) :
        Function<Any, ObservableSource<Any>> {
    override fun apply(it: Any): ObservableSource<Any> {
        // An error becomes one FailureState item from ItemErrorMapper, and the inner stream then
        // completes.
        return Observable.just(value)
                .flatMap(ItemsLoader(viewModel))
                .map(ItemCaster())
                .onErrorReturn(ItemErrorMapper(value))
    }
}
