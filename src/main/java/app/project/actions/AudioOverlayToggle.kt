/*
 * Flips the current project's audio overlay setting in projectStore, then passes the result
 * through ProjectSceneLoader and ToggledProjectReloader.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class AudioOverlayToggle(private val fragment: ProjectEditorViewModel) : Function<Any, ObservableSource<Any>> {
    override fun apply(it: Any): ObservableSource<Any> {
        val unit = it as Unit
        // The state must be a ProjectFullViewState with a non-null project; the stored flag is
        // negated, so true is saved as false.
        val project = (fragment.getState() as ProjectFullViewState).project!!
        return fragment.projectStore
            .updateAudioOverlayEnable(project.id, !project.audioOverlayEnabled)
            .toObservable()
            .switchMap(ProjectSceneLoader(fragment, project))
            .flatMap(ToggledProjectReloader(fragment, project))
    }
}
