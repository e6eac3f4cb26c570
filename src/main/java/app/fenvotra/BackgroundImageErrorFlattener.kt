/*
 * Re-emits non-error items once; for an ErrorOccurred it emits that item and then a second
 * ErrorOccurred built with null.
 */
package app.fenvotra

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class BackgroundImageErrorFlattener : Function<Any, ObservableSource<Any>> {

    override fun apply(it: Any): ObservableSource<Any> {
        return when (it) {
            is ErrorOccurred -> Observable.fromIterable(listOf(it, ErrorOccurred(null)))
            else -> Observable.just(it)
        }
    }
}
