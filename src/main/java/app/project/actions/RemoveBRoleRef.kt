/*
 * Acts as a one-argument function reference to ProjectViewModel.onRemoveBRole; invoke forwards
 * through a private helper and returns the view model's Observable.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import kotlin.jvm.internal.FunctionReferenceImpl

internal class RemoveBRoleRef :
    FunctionReferenceImpl(
        1,
        ProjectViewModel::class.java,
        "onRemoveBRole",
        "onRemoveBRole()Lio/reactivex/rxjava3/core/Observable;",
        0,
    ),
    ((ProjectViewModel) -> Any?) {
    override fun invoke(viewModel: ProjectViewModel): Observable<*> {
        return removeBRole(viewModel)
    }

    private fun removeBRole(viewModel: ProjectViewModel): Observable<*> {
        return viewModel.onRemoveBRole()
    }

    /**
     * One shared instance; the class keeps no fields of its own.
     */
    companion object {
        val instance: RemoveBRoleRef = RemoveBRoleRef()
    }
}
