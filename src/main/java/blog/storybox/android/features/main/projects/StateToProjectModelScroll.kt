/*
 * Casts a scroll item's parcelable data to ProjectModel, throwing when it is another type.
 */
package blog.storybox.android.features.main.projects

import app.events7.ProjectModel
import app.listitem.ListItemModel

object StateToProjectModelScroll {
    fun toProjectModel(it: ListItemModel) = it.parcelableData as ProjectModel
}
