/*
 * Passes other items through as they are; an ErrorOccurred becomes two emissions, the original
 * followed by ErrorOccurred(null), in that order.
 */
package app.fenvotra

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class BackgroundColorErrorFlattener : Function<Any, ObservableSource<Any>> {

    override fun apply(it: Any): ObservableSource<Any> {
        return when (it) {
            is ErrorOccurred -> Observable.fromIterable(listOf(it, ErrorOccurred(null)))
            else -> Observable.just(it)
        }
    }
}
