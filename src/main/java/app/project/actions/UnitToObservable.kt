/*
 * Re-emits a Unit item as a one-item Observable; a non-Unit input throws ClassCastException, which
 * flatMap reports as an error.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class UnitToObservable : Function<Any, ObservableSource<Any>> {
    override fun apply(it: Any): ObservableSource<Any> {
        return Observable.just(it as Unit)
    }
}
