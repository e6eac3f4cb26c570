/*
 * Feeds each value to TeldeDexUpdateFlow as both item and constructor argument, giving either a
 * TeldeDexElement or a FailureState for each value.
 */
package editor.scene

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class TeldeDexUpdater : Function<Any, ObservableSource<*>> {
  override fun apply(value: Any): ObservableSource<*> {
    return Observable.just(value)
        .flatMap(TeldeDexUpdateFlow(value))
  }
}
