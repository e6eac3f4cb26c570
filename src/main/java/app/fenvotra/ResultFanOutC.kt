/*
 * As a flatMap function, this emits a non-error item once. An ErrorOccurred yields two ordered
 * items, the second carrying a null throwable.
 */
package app.fenvotra

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

// Follows an error event with a cleared error event.
internal class ResultFanOutC : Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): ObservableSource<*> {
        return if (it is ErrorOccurred) {
            Observable.fromIterable(listOf(it, ErrorOccurred(null)))
        } else {
            Observable.just(it)
        }
    }
}
