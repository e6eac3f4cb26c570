package app.audiorecording

import io.reactivex.rxjava3.functions.Function
import kotlin.math.roundToLong

internal class SeekPositionMapper(private val store: ProjectEditorStore) :
  Function<Any, Any> {
  override fun apply(it: Any): Any {
    val newPositionMs = (it as Long)
    val clip = store.getState().project!!.getOnlyARoleScenes()
        .filter { s -> s.hasTakeOrOverlay() }
    var start = 0.0
    var index = 0
    var timeInScene = 0L
    // Find the scene whose span contains the position and the offset inside it
    for (idx in clip.indices) {
      // The lower bound is inclusive, so a position on a boundary belongs to the later scene.
      // Durations 1000, 2000: 1500 gives index 1, offset 500.
      if (newPositionMs >= start && newPositionMs < clip[idx].sceneDuration + start) {
        timeInScene = (newPositionMs - start).roundToLong()
        index = idx
      }
      start += clip[idx].sceneDuration
    }
    return RangeState(timeInScene, index, newPositionMs)
  }
}
