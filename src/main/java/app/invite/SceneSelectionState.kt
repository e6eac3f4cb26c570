/*
 * Change carrying a project and the scenes selected within it.
 */
package app.invite

import android.os.Parcelable
import blog.selmetec.data.cdm.project.Project

class SceneSelectionState(
    val project: Project,
    val selectedScenes: List<Parcelable>
) : InviteChange()
