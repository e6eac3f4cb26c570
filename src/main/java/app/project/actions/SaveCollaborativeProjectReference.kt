/*
 * Callable object that returns the Observable from the view model's
 * onSaveCollaborativeProjectClick.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable

object SaveCollaborativeProjectReference : (ProjectViewModel) -> Observable<Any> {

    override fun invoke(v: ProjectViewModel): Observable<Any> {
        return v.onSaveCollaborativeProjectClick()
    }
}
