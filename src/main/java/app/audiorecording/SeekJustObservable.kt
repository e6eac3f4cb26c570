/*
 * Emits the item as a Long. A boxed Integer or any other type fails the cast; it is not converted.
 */
package app.audiorecording

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class SeekJustObservable : Function<Any, ObservableSource<Long>> {
  override fun apply(it: Any) = Observable.just(it as Long)
}
