package editor.scene

import blog.selmetec.data.cdm.project.scene.TeldeDexOverlay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class TeldeDexOverlayEmitter : Function<Any, ObservableSource<*>> {
  override fun apply(it: Any): ObservableSource<*> {
    val value = it
    // Emits the input itself after casting; a non-TeldeDexOverlay input errors the flow into
    // FailureState.
    return Observable.just(value as TeldeDexOverlay)
  }
}
