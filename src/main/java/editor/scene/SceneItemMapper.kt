/*
 * Wraps the given Alignment in a HorizontalAlignmentElement, which is the success Output of
 * SceneItemLoader's chain.
 */
package editor.scene

import app.playback.Alignment
import io.reactivex.rxjava3.functions.Function

class SceneItemMapper : Function<Alignment, Output> {
  override fun apply(horizontalAlignment: Alignment): Output {
    return HorizontalAlignmentElement(horizontalAlignment)
  }
}
