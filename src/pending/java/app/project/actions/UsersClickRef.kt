package app.project.actions

import io.reactivex.rxjava3.core.Observable

/**
 * Exposes ProjectView.onUsersClick as a function value taking a ProjectView.
 */
object UsersClickRef : (ProjectView) -> Observable<Unit> {

    override operator fun invoke(p0: ProjectView): Observable<Unit> {
        return p0.onUsersClick()
    }
}
