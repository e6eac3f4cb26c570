/*
 * Wraps each emitted Project in ProjectClosed; in ParcelableIdPipeline, every reloaded project
 * passes through here.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.Project
import io.reactivex.rxjava3.functions.Function

class ProjectToOpenResultMapper : Function<Any, Any> {
    override fun apply(it: Any): Any {
        val project = it as Project
        return ProjectClosed(project)
    }
}
