/*
 * Turns an item into a single-item Observable after casting it to Symbol; a wrong type throws
 * inside flatMap.
 */
package editor.scene

import blog.selmetec.data.cdm.asset.Symbol
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SymbolToObservable : Function<Any, ObservableSource<*>> {

    override fun apply(it: Any): ObservableSource<*> = Observable.just(it as Symbol)
}
