/*
 * Handles each incoming OverlayType by building a new OverlayTypeLoader around it. The loader's
 * single Output, an OverlayTypeElement or a FailureState, is flattened into the result stream.
 */
package editor.scene

import blog.selmetec.data.cdm.project.scene.OverlayType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class OverlayTypeLoaderFunction : Function<OverlayType, ObservableSource<Output>> {
  override fun apply(overlayType: OverlayType): ObservableSource<Output> {
    return Observable.just(overlayType)
      .flatMap(OverlayTypeLoader(overlayType))
  }
}
