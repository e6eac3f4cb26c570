/*
 * Replaces the Unit from a completed step with the project captured at construction, so later maps
 * receive that Project.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.Project
import io.reactivex.rxjava3.functions.Function

class ProjectPassThrough(
    private val project: Project
) : Function<Unit, Project> {

    override fun apply(o: Unit): Project {
        return passProject(o)
    }

    private fun passProject(it: Unit): Project {
        return project
    }
}
