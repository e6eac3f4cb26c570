/*
 * Wraps a Project in ProjectViewState; any other input throws ClassCastException.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.Project
import io.reactivex.rxjava3.functions.Function

class ProjectToState : Function<Any, Any> {
    override fun apply(it: Any): Any {
        val project = it as Project
        return ProjectViewState(project)
    }
}
