/*
 * Fetches a project through the collaboration service. The input must be an ObjectIdParcelable,
 * and ProjectSaveChain passes it the project id.
 */
package app.project.actions

import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ProjectIdFlatMap(private val fragment: ProjectEditorViewModel) : Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): ObservableSource<*> {
        return fragment.collaborationServiceProvider.fetchProject(it as ObjectIdParcelable)
    }
}
