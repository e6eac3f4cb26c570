/*
 * Sorts audio overlays by ascending startAt; compareValues places a null startAt before any
 * non-null one.
 */
package app.audiorecording

import blog.selmetec.data.cdm.project.AudioOverlay
import kotlin.comparisons.compareValues

internal class AudioOverlayStartComparator : Comparator<AudioOverlay> {
  override fun compare(
    overlay: AudioOverlay,
    other: AudioOverlay
  ) = compareValues(overlay.startAt, other.startAt)
}
