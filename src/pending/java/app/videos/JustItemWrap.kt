/*
 * Casts the input to AudioRequest and re-emits it as a one-item Observable; other types throw
 * ClassCastException.
 */
package app.videos

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class JustItemWrap: Function<Any, ObservableSource<Any>> {
    override fun apply(t: Any): ObservableSource<Any> {
        return Observable.just<Any>(t as AudioRequest)
    }
}
