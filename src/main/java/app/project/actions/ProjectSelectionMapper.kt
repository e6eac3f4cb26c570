/*
 * Ignores the Unit from the collaboration service's map call and emits a ProjectOpened around the
 * project captured at construction.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.Project
import io.reactivex.rxjava3.functions.Function

class ProjectSelectionMapper(
    private val project: Project
) : Function<Unit, Any> {

    override fun apply(o: Unit): Any {
        return wrapProject(o)
    }

    private fun wrapProject(it: Unit): ProjectOpened {
        return ProjectOpened(project)
    }
}
