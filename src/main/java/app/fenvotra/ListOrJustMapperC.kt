package app.fenvotra

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Each item becomes one or two items; anything other than ErrorOccurred passes through alone and
 * unchanged.
 */
class ListOrJustMapperC : Function<Any, ObservableSource<*>> {
    override fun apply(valueObject: Any): ObservableSource<*> {
        // An error is followed by an ErrorOccurred without a cause
        return if (valueObject is ErrorOccurred)
            Observable.fromIterable(listOf(valueObject, ErrorOccurred(null)))
        else
            Observable.just(valueObject)
    }
}
