/*
 * Identity flatMap stage for TextOverlayLoader. It returns the same TextOverlay as a one-item
 * Observable that completes right after emitting it.
 */
package editor.scene

import blog.selmetec.data.cdm.project.scene.TextOverlay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class TextOverlaySource : Function<TextOverlay, ObservableSource<TextOverlay>> {
  override fun apply(textOverlay: TextOverlay): ObservableSource<TextOverlay> {
    return Observable.just(textOverlay)
  }
}
