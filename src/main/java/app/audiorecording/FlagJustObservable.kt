/*
 * Casts the item to Boolean and emits only that value. A non-Boolean item throws
 * ClassCastException, which flatMap delivers as an error.
 */
package app.audiorecording

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class FlagJustObservable : Function<Any, ObservableSource<Boolean>> {
  override fun apply(it: Any) = Observable.just(it as Boolean)
}
