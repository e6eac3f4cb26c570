/*
 * Narrows any Number to Long and emits that single value. Fractions are truncated, so 2.7 becomes
 * 2.
 */
package app.audiorecording

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class LongJustObservable : Function<Any, ObservableSource<Long>> {
  override fun apply(it: Any) = Observable.just((it as Number).toLong())
}
