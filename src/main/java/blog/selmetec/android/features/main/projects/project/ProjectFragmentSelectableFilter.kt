/*
 * Accepts only scene models whose isProjectOwner flag is set and rejects every other Identifiable.
 */
package blog.selmetec.android.features.main.projects.project

import app.binding.list.Identifiable
import app.scene.model.SceneModel

object ProjectFragmentSelectableFilter : (Identifiable) -> Boolean {
  override fun invoke(it: Identifiable) = it is SceneModel && it.isProjectOwner
}
