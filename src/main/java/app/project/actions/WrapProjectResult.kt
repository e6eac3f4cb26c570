/*
 * Wraps its input, cast to Project, in a ProjectViewState; non-Project input throws.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.Project
import io.reactivex.rxjava3.functions.Function

class WrapProjectResult : Function<Any, Any> {
    override fun apply(it: Any): Any =
        ProjectViewState(project = (it as Project))
}
