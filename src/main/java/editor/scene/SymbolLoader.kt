/*
 * Ignores its argument and emits the constructor's Symbol as a SymbolElement; on an upstream error
 * it emits a FailureState followed by completion.
 */
package editor.scene

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SymbolLoader(private val value: Any) : Function<Any, ObservableSource<*>> {

    override fun apply(it: Any): ObservableSource<*> = Observable.just<Any>(
            value)
            .flatMap(SymbolToObservable())
            .map(SymbolToModel())
            .onErrorReturn(SymbolErrorWrapper(value))
}
