package editor.scene

import blog.selmetec.data.cdm.project.scene.TeldeDexOverlay
import io.reactivex.rxjava3.functions.Function

class TextOverlayWrapper : Function<Any, Any> {
  override fun apply(it: Any): Any {
    val value = it
    // A non-TeldeDexOverlay input throws here; the flow maps it to FailureState.
    return TeldeDexOverlayStyleElement(value as TeldeDexOverlay)
  }
}
