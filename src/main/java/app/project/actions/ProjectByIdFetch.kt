/*
 * Loads the project for the id given at construction and converts it to an Observable. The id
 * passed to apply is ignored.
 */
package app.project.actions

import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class ProjectByIdFetch(private val fragment: ProjectEditorViewModel, private val id: ObjectIdParcelable) :
    Function<ObjectIdParcelable, ObservableSource<*>> {
    override fun apply(it: ObjectIdParcelable): ObservableSource<*> {
        return fragment.projectRepository.getProjectById(id).toObservable()
    }
}
