/*
 * Function object that, given a ProjectViewModel, returns its onTextOverlayClick stream, usable
 * wherever a Function1 is expected.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable

internal object TextOverlayClickRef : kotlin.jvm.functions.Function1<ProjectViewModel, Observable<Any>> {
    override operator fun invoke(viewModel: ProjectViewModel): Observable<Any> {
        return viewModel.onTextOverlayClick()
    }
}
