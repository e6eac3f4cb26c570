/*
 * Hands back the view model's add-users click stream as an untyped Observable.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable

object AddUsersClickRef {
    fun addUsersObservable(projectViewModel: ProjectViewModel): Observable<*> = projectViewModel.onAddUsersClick()
}
