package editor.scene

import blog.selmetec.data.cdm.project.scene.OverlayType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

// Follows a TeldeDexElement with a switch to the layer overlay type.
class LayerOverlayExpander : Function<Any, ObservableSource<*>> {
  override fun apply(it: Any): ObservableSource<*> {
    // The lower third is emitted before the switch to OverlayType.LAYER, so both arrive in that
    // order.
    return when (it) {
      is TeldeDexElement -> Observable.fromIterable(listOf(it, OverlayTypeElement(OverlayType.LAYER)))
      else -> Observable.just(it)
    }
  }
}
