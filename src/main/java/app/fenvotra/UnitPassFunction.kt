package app.fenvotra

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class UnitPassFunction : Function<Any, ObservableSource<*>> {
    override fun apply(value: Any): ObservableSource<*> {
        // Non-Unit input throws ClassCastException, which ProjectPairPipeline's onErrorReturn then
        // wraps.
        return Observable.just(
            value as Unit
        )
    }
}
