/*
 * Predicate passing a ProjectModel only when its project is not deleted, the complement of
 * DeletedFilter.
 */
package blog.storybox.android.features.main.projects

import app.events7.ProjectModel

object NotDeletedFilter {
    fun isNotDeleted(it: ProjectModel) = !it.project.deleted
}
