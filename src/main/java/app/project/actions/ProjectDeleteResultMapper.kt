/*
 * Wraps an emitted Project in a ProjectViewState; any input that is not a Project makes the cast
 * throw.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.Project
import io.reactivex.rxjava3.functions.Function

class ProjectDeleteResultMapper : Function<Any, Any> {
    override fun apply(it: Any): Any {
        val project = it as Project
        return ProjectViewState(project)
    }
}
