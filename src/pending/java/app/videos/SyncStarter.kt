/*
 * Wraps each incoming value in a one-item Observable and flatMaps it through an ItemPipeline built
 * from that same value.
 */
package app.videos

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SyncStarter : Function<Any, ObservableSource<out Any>> {
  override fun apply(it: Any): ObservableSource<out Any> {
    return Observable.just(it)
      .flatMap(ItemPipeline(it))
  }
}
