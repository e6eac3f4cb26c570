/*
 * Builds a TeldeDexSceneElement from a TeldeDexOverlay and the view model's current state.
 */
package editor.scene

import blog.selmetec.data.cdm.project.scene.TeldeDexOverlay
import blog.selmetec.data.entity.common.Orientation
import io.reactivex.rxjava3.functions.Function

class TeldeDexPlacementBuilder(private val viewModel: SceneEditorViewModel) :
    Function<Any, Any> {
  override fun apply(it: Any): Any {
    val value = it
    val overlay = value as TeldeDexOverlay
    // A null scene throws here, and TeldeDexOverlayFlow turns that into FailureState.
    val scene = (viewModel.getState()).scene!!
    val orientation =
      (viewModel.getState()).project?.orientation ?: Orientation.LANDSCAPE
    return TeldeDexSceneElement(overlay, scene, orientation)
  }
}
