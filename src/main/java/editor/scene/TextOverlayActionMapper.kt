/*
 * Wraps a TextOverlay in a TextOverlayStyleElement, which is the success Output that
 * TextOverlayLoader's chain emits.
 */
package editor.scene

import blog.selmetec.data.cdm.project.scene.TextOverlay
import io.reactivex.rxjava3.functions.Function

class TextOverlayActionMapper : Function<TextOverlay, Output> {
  override fun apply(textOverlay: TextOverlay): Output {
    return TextOverlayStyleElement(textOverlay)
  }
}
