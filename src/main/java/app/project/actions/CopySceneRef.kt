/*
 * Acts as a one-argument function reference to ProjectViewModel.onCopyScene; invoke forwards
 * through a private helper and returns the view model's Observable unchanged.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import kotlin.jvm.internal.FunctionReferenceImpl

internal class CopySceneRef :
    FunctionReferenceImpl(
        1,
        ProjectViewModel::class.java,
        "onCopyScene",
        "onCopyScene()Lio/reactivex/rxjava3/core/Observable;",
        0,
    ),
    ((ProjectViewModel) -> Any?) {
    override fun invoke(viewModel: ProjectViewModel): Observable<*> {
        return copyScene(viewModel)
    }

    private fun copyScene(viewModel: ProjectViewModel): Observable<*> {
        return viewModel.onCopyScene()
    }

    /**
     * A single shared instance serves every caller.
     */
    companion object {
        val instance: CopySceneRef = CopySceneRef()
    }
}
