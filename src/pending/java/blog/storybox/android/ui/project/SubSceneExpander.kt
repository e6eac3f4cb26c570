/*
 * Turns a scene into its sub-scenes when it has any, else into a one-element list of itself;
 * buildSceneItems flattens these lists.
 */
package blog.storybox.android.ui.project

import blog.storybox.android.model.Scene

internal class SubSceneExpander : (Scene) -> List<Scene> {
  override fun invoke(scene: Scene): List<Scene> {
    val subScenes = scene.subScenes
    return if (subScenes != null && subScenes.isNotEmpty())
        subScenes
    else
      listOf(scene)
  }
  companion object {
    val instance =
      SubSceneExpander()
  }
}
