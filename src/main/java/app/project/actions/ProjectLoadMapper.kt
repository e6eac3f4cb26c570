/*
 * Maps an id to the processing service's render results, each expanded through
 * RenderSuccessProjectLoader with the view model.
 */
package app.project.actions

import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ProjectLoadMapper(private val fragment: ProjectEditorViewModel) : Function<ObjectIdParcelable, ObservableSource<*>> {
    override fun apply(it: ObjectIdParcelable): ObservableSource<*> = fragment.processingServiceProvider
            .renderResults()
            .flatMap(RenderSuccessProjectLoader(fragment))
}
