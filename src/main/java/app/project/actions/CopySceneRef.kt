package app.project.actions

import io.reactivex.rxjava3.core.Observable
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Unbound reference to ProjectViewModel.onCopyScene with arity 1; invoke takes the view model as
 * its only argument.
 */
internal class CopySceneRef :
    FunctionReferenceImpl(
        1,
        ProjectViewModel::class.java,
        "onCopyScene",
        "onCopyScene()Lio/reactivex/rxjava3/core/Observable;",
        0,
    ),
    ((ProjectViewModel) -> Any?) {
    override fun invoke(p0: ProjectViewModel): Observable<*> {
        return copyScene(p0)
    }

    private fun copyScene(p0: ProjectViewModel): Observable<*> {
        return p0.onCopyScene()
    }

    companion object {
        /**
         * One shared instance reused by every caller.
         */
        val instance: CopySceneRef = CopySceneRef()
    }
}
