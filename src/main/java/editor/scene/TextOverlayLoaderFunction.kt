/*
 * Handles each incoming TextOverlay by building a new TextOverlayLoader around it. The loader's
 * single Output is flattened into the result stream, one Output per input.
 */
package editor.scene

import blog.selmetec.data.cdm.project.scene.TextOverlay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class TextOverlayLoaderFunction : Function<TextOverlay, ObservableSource<Output>> {
  override fun apply(textOverlay: TextOverlay): ObservableSource<Output> {
    return Observable.just(textOverlay)
      .flatMap(TextOverlayLoader(textOverlay))
  }
}
