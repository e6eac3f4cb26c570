/*
 * A function object that maps a ProjectViewModel to the stream of its upload clicks.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable

internal object OnUploadClickRef : Function1<ProjectViewModel, Observable<Any>> {

    override fun invoke(
        viewModel: ProjectViewModel
    ): Observable<Any> {
        return viewModel.onUploadClick()
    }
}
