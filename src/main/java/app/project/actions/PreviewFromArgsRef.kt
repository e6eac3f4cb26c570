/*
 * Hands back the view model's preview-from-arguments stream as an untyped Observable.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable

object PreviewFromArgsRef {
    fun previewFromArgsObservable(projectViewModel: ProjectViewModel): Observable<*> = projectViewModel.onPreviewFromArgs()
}
