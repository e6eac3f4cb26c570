/*
 * Joins a project and its permissions into a Project for the user given at construction. A Project
 * is built only when both Optionals hold values; for example, a present project with absent
 * permissions yields Optional(null).
 */
package app.projects.sync

import blog.selmetec.data.cdm.User
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.colaboration.models.CollaborativeProject
import blog.selmetec.data.colaboration.models.ProjectPermissions
import blog.selmetec.data.entity.Optional
import io.reactivex.rxjava3.functions.BiFunction

class ProjectPermissionCombiner(private val user: User) : BiFunction<Optional<CollaborativeProject>, Optional<ProjectPermissions>, Optional<Project>> {

    override fun apply(project: Optional<CollaborativeProject>, permission: Optional<ProjectPermissions>): Optional<Project> {
        return if (project.value != null && permission.value != null) {
            Optional(Project(project.value as CollaborativeProject,
                permission.value as ProjectPermissions, user))
        } else Optional<Project>(null)
    }
}
