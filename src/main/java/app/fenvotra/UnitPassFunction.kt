/*
 * Casts its input to Unit and re-emits it as a one-item Observable. Inside flatMap, a non-Unit
 * input therefore fails the stream with ClassCastException.
 */
package app.fenvotra

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class UnitPassFunction : Function<Any, ObservableSource<Unit>> {
    override fun apply(value: Any): ObservableSource<Unit> {
        return Observable.just(
            value as Unit
        )
    }
}
