/*
 * Ignores its Unit input and calls setSceneVisible with the inverse of the captured scene's
 * soundEnabled, keeping only the first emission as a Single.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class SceneSoundToggleFunction(
  private val viewModel: ProjectEditorViewModel,
  private val scene: Scene)
    : Function<Unit, SingleSource<out Any>> {

  override fun apply(it: Unit): SingleSource<out Any> =
      viewModel.collaborationServiceProvider.setSceneVisible(
          scene.projectId, scene.id, !scene.soundEnabled).firstOrError()
}
