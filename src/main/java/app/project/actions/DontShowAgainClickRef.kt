/*
 * Hands back the view model's don't-show-again click stream as an untyped Observable.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable

object DontShowAgainClickRef {
    fun dontShowAgainObservable(projectViewModel: ProjectViewModel): Observable<*> = projectViewModel.onDontShowAgainClick()
}
