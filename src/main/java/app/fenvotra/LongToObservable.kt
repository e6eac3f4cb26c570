/*
 * Wraps an item in a one-item Observable; the item must be a Long, or the cast throws
 * ClassCastException.
 */
package app.fenvotra

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class LongToObservable : Function<Any, ObservableSource<Any>> {
    override fun apply(it: Any) = Observable.just(it as Long) as ObservableSource<Any>
}
