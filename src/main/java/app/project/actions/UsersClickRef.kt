/*
 * A singleton function value that returns the ProjectViewModel's onUsersClick stream unchanged.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable

object UsersClickRef : (ProjectViewModel) -> Observable<Any> {

    override operator fun invoke(viewModel: ProjectViewModel): Observable<Any> {
        return viewModel.onUsersClick()
    }
}
