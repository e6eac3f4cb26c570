/*
 * Wraps the given Alignment in a VerticalAlignmentElement, which is the success Output of
 * OverlayItemLoader's chain.
 */
package editor.scene

import app.playback.Alignment
import io.reactivex.rxjava3.functions.Function

class OverlayItemResultMapper : Function<Alignment, Output> {
  override fun apply(horizontalAlignment: Alignment): Output {
    return VerticalAlignmentElement(horizontalAlignment)
  }
}
