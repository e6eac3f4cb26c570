package editor.scene

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class TeldeDexSourceEmitter : Function<Any, ObservableSource<*>> {
  override fun apply(it: Any): ObservableSource<*> {
    val value = it
    // Emits currentTeldeDex, not the model itself; a non-TeldeDexModel input throws
    // ClassCastException.
    return Observable.just((value as app.talvalia.TeldeDexModel).teldeDex)
  }
}
