/*
 * Wraps a ProjectViewModel's adjust-click stream as one reusable Kotlin function value.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable

internal object AdjustClickFunction : Function1<ProjectViewModel, Observable<*>> {
    override fun invoke(viewModel: ProjectViewModel): Observable<*> {
        return viewModel.onAdjustClick()
    }
}
