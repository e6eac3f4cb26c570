/*
 * Non-error items pass through singly; each ErrorOccurred is followed by an extra
 * ErrorOccurred(null), giving two items.
 */
package app.fenvotra

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class BackgroundVideoErrorFlattener : Function<Any, ObservableSource<Any>> {

    override fun apply(it: Any): ObservableSource<Any> {
        return when (it) {
            is ErrorOccurred -> Observable.fromIterable(listOf(it, ErrorOccurred(null)))
            else -> Observable.just(it)
        }
    }
}
