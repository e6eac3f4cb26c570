/*
 * Immutable, parcelable state of the scene-selection screen. Every field has a default, so an
 * empty constructor gives the starting state: no project, no user and empty lists.
 */
package app.collaboration.sceneselect

import android.os.Parcelable
import app.events4.SelectSceneModel
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.ProjectUser
import blog.selmetec.data.common.ObjectIdParcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SceneSelectFullViewState(
        private val error: Throwable? = null,
        val enableInvite: Boolean = false,
        val update: Boolean = false,
        val project: Project? = null,
        val user: ProjectUser? = null,
        val items: List<SelectSceneModel> = listOf(),
        val selectedScenes: List<ObjectIdParcelable> = emptyList()
) : Parcelable
