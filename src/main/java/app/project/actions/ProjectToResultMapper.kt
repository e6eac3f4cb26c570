/*
 * Wraps an emitted Project in ProjectViewState; anything else fails the cast with
 * ClassCastException.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.Project
import io.reactivex.rxjava3.functions.Function

class ProjectToResultMapper : Function<Any, Any> {
    override fun apply(it: Any): Any {
        val project = it as Project
        return ProjectViewState(project)
    }
}
