/*
 * Identity flatMap stage for OverlayTypeLoader. It returns the same OverlayType as a one-item
 * Observable that completes right after emitting it.
 */
package editor.scene

import blog.selmetec.data.cdm.project.scene.OverlayType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class OverlayTypeSource : Function<OverlayType, ObservableSource<OverlayType>> {
  override fun apply(overlayType: OverlayType): ObservableSource<OverlayType> {
    return Observable.just(overlayType)
  }
}
