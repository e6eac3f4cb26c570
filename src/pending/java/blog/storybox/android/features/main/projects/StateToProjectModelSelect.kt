package blog.storybox.android.features.main.projects

import blog.storybox.android.features.main.projects.adapter.ProjectModel
import blog.storybox.android.ui.common.dialog.bottomsheet.list.adapter.ListItemModel

/**
 * The payload must be a ProjectModel, otherwise the cast throws.
 */
object StateToProjectModelSelect {
    fun toProjectModel(it: ListItemModel) = it.parcelableData as ProjectModel
}
