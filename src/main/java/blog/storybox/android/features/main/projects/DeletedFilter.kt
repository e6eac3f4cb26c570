/*
 * Predicate passing a ProjectModel only when its project is marked deleted.
 */
package blog.storybox.android.features.main.projects

import app.events7.ProjectModel

object DeletedFilter {
    fun isDeleted(it: ProjectModel) = it.project.deleted
}
