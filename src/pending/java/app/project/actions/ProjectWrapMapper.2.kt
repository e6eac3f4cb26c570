/*
 * Wraps an incoming Project in ProjectClosed; any other type throws ClassCastException.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.Project
import io.reactivex.rxjava3.functions.Function

class ProjectWrapMapper : Function<Any, Any> {

	override fun apply(project: Any): Any = ProjectClosed(project as Project)
}
