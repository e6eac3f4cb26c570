package editor.scene

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class TeldeDexUpdateFlow(private val value1: Any) : Function<Any,
    ObservableSource<*>> {
  override fun apply(it: Any): ObservableSource<*> {
    val value = value1
    // Uses the constructor value, not the flatMap item; TeldeDexUpdater passes the same object
    // to both.
    return Observable.just(value).flatMap(TeldeDexSourceEmitter())
        .map(TeldeDexItemWrapper())
        .onErrorReturn(TeldeDexErrorMapper(value1))
  }
}
