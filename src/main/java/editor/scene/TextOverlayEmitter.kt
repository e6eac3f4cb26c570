package editor.scene

import blog.selmetec.data.cdm.project.scene.TeldeDexOverlay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class TextOverlayEmitter : Function<Any, ObservableSource<*>> {
  override fun apply(it: Any): ObservableSource<*> {
    val value = it
    // Input must be a TeldeDexOverlay; other types error into FailureState downstream.
    return Observable.just(value as TeldeDexOverlay)
  }
}
