/*
 * Returns true only for a SceneModel whose isProjectOwner is set; every other Identifiable yields
 * false.
 */
package blog.selmetec.android.features.main.projects.project

import app.binding.list.Identifiable
import model.SceneModel

internal object SceneModelCheck: (Identifiable) -> Boolean {

    override fun invoke(it: Identifiable) = it is SceneModel && it.isProjectOwner

}
