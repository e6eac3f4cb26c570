package blog.storybox.android.features.main.projects

import blog.storybox.android.features.main.projects.adapter.ProjectModel

/**
 * The exact inverse of DeletedFilter, so each project matches exactly one of them.
 */
object NotDeletedFilter {
    fun isNotDeleted(it: ProjectModel) = !it.project.deleted
}
