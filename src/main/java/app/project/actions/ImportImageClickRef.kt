/*
 * Hands back the view model's import-image stream as an untyped Observable.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable

object ImportImageClickRef {
    fun importImageObservable(projectViewModel: ProjectViewModel): Observable<*> = projectViewModel.onImportImage()
}
