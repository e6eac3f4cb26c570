/*
 * Casts the input to Project and wraps it in ProjectViewState; other types throw.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.Project
import io.reactivex.rxjava3.functions.Function

class ProjectWrapMapper : Function<Any, Any> {
    override fun apply(it: Any): Any = ProjectViewState(it as Project)
}
