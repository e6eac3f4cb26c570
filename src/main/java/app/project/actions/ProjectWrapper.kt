/*
 * Wraps a Project in ProjectViewState; any other input throws ClassCastException.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.Project
import io.reactivex.rxjava3.functions.Function

class ProjectWrapper : Function<Any, Any> {
    override fun apply(it: Any): Any {
        return ProjectViewState(it as Project)
    }
}
