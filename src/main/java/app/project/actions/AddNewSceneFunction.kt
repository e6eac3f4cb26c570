/*
 * Maps a project view to its add-new-scene event stream, so it can serve as an intent function.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable

internal object AddNewSceneFunction : (ProjectViewModel) -> Observable<out Any> {
    override fun invoke(view: ProjectViewModel): Observable<out Any> = view
            .onAddNewScene()
}
