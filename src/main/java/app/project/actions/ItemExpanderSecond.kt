/*
 * Emits ordinary items once, unchanged; for a FailureState it emits that failure first and then a
 * new FailureState built from null.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class ItemExpanderSecond : Function<Any, ObservableSource<Any>> {
    override fun apply(it: Any): ObservableSource<Any> {
        return if(it !is FailureState) {
            Observable.just(it)
        } else {
            Observable.fromIterable(listOf(it, FailureState(null)))
        }
    }
}
