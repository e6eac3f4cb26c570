/*
 * Emits the stored TextOverlay once and passes it unchanged through TextOverlaySource. It wraps
 * the value as a TextOverlayStyleElement and replaces errors with what TextOverlayErrorMapper
 * returns.
 */
package editor.scene

import blog.selmetec.data.cdm.project.scene.TextOverlay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class TextOverlayLoader(private val textOverlay: TextOverlay) : Function<TextOverlay, ObservableSource<Output>> {
  override fun apply(textOverlay: TextOverlay): ObservableSource<Output> {
    // The explicit this picks the constructor property over the apply parameter of the same name.
    return Observable.just(this.textOverlay)
      .flatMap(TextOverlaySource())
      .map(TextOverlayActionMapper())
      .onErrorReturn(TextOverlayErrorMapper(this.textOverlay))
  }
}
