/*
 * Builds the load stream for one project id: ProjectLoadMapper loads it, ProjectWrapper wraps each
 * result, and any error becomes a single FailureState before completion.
 */
package app.project.actions

import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ProjectLoadObservable(
        private val input: ObjectIdParcelable,
        private val fragment: ProjectEditorViewModel
) : Function<Any, ObservableSource<*>> {
    /**
     * The trigger value is ignored; each call starts a fresh load from the stored id.
     */
    override fun apply(it: Any): ObservableSource<*> = Observable.just(input)
            .flatMap(ProjectLoadMapper(fragment))
            .map(ProjectWrapper())
            .onErrorReturn(LoadErrorMapper(input))
}
