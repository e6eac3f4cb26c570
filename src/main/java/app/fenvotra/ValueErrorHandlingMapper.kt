/*
 * Ignores its input and builds a result from the constructor value. It runs that value through
 * LongToObservable, then LongToSeekResult, to get a PositionChanged. Errors in that chain are
 * handed to ErrorToErrorResult through onErrorReturn.
 */
package app.fenvotra

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ValueErrorHandlingMapper(private val value: Any) : Function<Any, ObservableSource<Any>> {
    override fun apply(it: Any) = Observable.just(value).flatMap(LongToObservable())
        .map(LongToSeekResult())
        .onErrorReturn(ErrorToErrorResult(value)) as ObservableSource<Any>
}
