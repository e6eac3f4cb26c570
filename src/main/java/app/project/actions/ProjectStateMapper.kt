/*
 * Wraps an emitted project in a ProjectViewState; any input that is not a Project throws
 * ClassCastException.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.Project
import io.reactivex.rxjava3.functions.Function

class ProjectStateMapper : Function<Any, Any> {
    override fun apply(it: Any) = ProjectViewState(it as Project)
}
