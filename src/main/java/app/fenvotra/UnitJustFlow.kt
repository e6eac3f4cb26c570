/*
 * A flatMap function that re-emits its argument as a single item, throwing ClassCastException
 * unless the argument is Unit.
 */
package app.fenvotra

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class UnitJustFlow : Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): ObservableSource<*> {
        return Observable.just(it as Unit)
    }
}
