/*
 * Wraps a Project in a ProjectViewState for emission as view state.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.Project
import io.reactivex.rxjava3.functions.Function

object ProjectWrapFunction : Function<Project, Any> {
    override fun apply(it: Project): Any = ProjectViewState(it)
}
