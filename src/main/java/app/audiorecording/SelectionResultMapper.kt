/*
 * Wraps an AudioOverlayModel item in an AudioOverlayDeleted event; any other type throws
 * ClassCastException.
 */
package app.audiorecording

import app.timeline.model.AudioOverlayModel
import io.reactivex.rxjava3.functions.Function

internal class SelectionResultMapper : Function<Any, Any> {
  override fun apply(it: Any) = AudioOverlayDeleted(it as AudioOverlayModel)
}
