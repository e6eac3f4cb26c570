/*
 * A stateless singleton that selects the onOpenerCloserOptionsClick stream of a given
 * ProjectViewModel.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable

object OpenerCloserOptionsFunction : Function1<ProjectViewModel, Observable<Any>> {
    override fun invoke(viewModel: ProjectViewModel): Observable<Any> {
        return viewModel.onOpenerCloserOptionsClick()
    }
}
