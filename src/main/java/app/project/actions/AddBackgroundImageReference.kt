/*
 * Callable object that returns the Observable from the view model's onAddBackgroundImage.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable

object AddBackgroundImageReference : (ProjectViewModel) -> Observable<Any> {

    override fun invoke(v: ProjectViewModel): Observable<Any> {
        return v.onAddBackgroundImage()
    }
}
