/*
 * Emits the stored OverlayType once and passes it unchanged through OverlayTypeSource. It wraps
 * the value as an OverlayTypeElement and replaces errors with a FailureState.
 */
package editor.scene

import blog.selmetec.data.cdm.project.scene.OverlayType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class OverlayTypeLoader(private val overlayType: OverlayType) : Function<OverlayType, ObservableSource<Output>> {
  override fun apply(overlayType: OverlayType): ObservableSource<Output> {
    // The explicit this picks the constructor property over the apply parameter of the same name.
    return Observable.just(this.overlayType)
      .flatMap(OverlayTypeSource())
      .map(OverlayTypeActionMapper())
      .onErrorReturn(OverlayTypeErrorMapper(this.overlayType))
  }
}
