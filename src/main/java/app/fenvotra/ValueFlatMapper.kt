/*
 * Flat-maps each item into a ValueErrorHandlingMapper built from that same item, so the item
 * itself becomes the seek value.
 */
package app.fenvotra

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ValueFlatMapper : Function<Any, ObservableSource<Any>> {
    override fun apply(value: Any) = Observable.just(value).flatMap(ValueErrorHandlingMapper(value))
}
