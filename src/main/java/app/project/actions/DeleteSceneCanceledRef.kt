/*
 * A singleton function value that returns a ProjectViewModel's onDeleteSceneCanceled stream
 * unchanged.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable

object DeleteSceneCanceledRef : (ProjectViewModel) -> Observable<Any> {

    override operator fun invoke(viewModel: ProjectViewModel): Observable<Any> {
        return viewModel.onDeleteSceneCanceled()
    }
}
