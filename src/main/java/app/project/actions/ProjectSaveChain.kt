/*
 * Fetches the project by the held id and replaces every result with a fresh PendingState. An error
 * becomes a single FailureState, so the enclosing stream is not failed.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ProjectSaveChain(private val projectId: Any, private val fragment: ProjectEditorViewModel) :
    Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): ObservableSource<*> {
        return Observable.just(projectId)
            .flatMap(ProjectIdFlatMap(fragment))
            .map(ResultMapper())
            .onErrorReturn(ErrorWrapper(projectId))
    }
}
