/*
 * Runs one position pass: the stored Number is re-emitted as an Int, wrapped in a Position, and a
 * failure becomes an Error item.
 */
package app.camera3

import io.reactivex.rxjava3.core.Observable

class IntFlow(
    private val value: Any
) : io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>> { override fun apply(unit: Any): io.reactivex.rxjava3.core.ObservableSource<Any>
{
        return Observable.just(value)
            .flatMap(IntJustStep())
            .map(IntWrapMapper())
            .onErrorReturn(IntErrorMapper(value))
    }
}
