package app.project.actions

import io.reactivex.rxjava3.core.Observable

/**
 * Lets ProjectView.onDeleteSceneCanceled be passed wherever a (ProjectView) -> Observable is
 * expected.
 */
object DeleteSceneCanceledRef : (ProjectViewModel) -> Observable<Any> {

    override operator fun invoke(p0: ProjectViewModel): Observable<Any> {
        return p0.onDeleteSceneCanceled()
    }
}
