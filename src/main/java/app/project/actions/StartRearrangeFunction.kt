/*
 * Maps a project view to its start-rearrange event stream, so it can serve as an intent function.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable

internal object StartRearrangeFunction : (ProjectViewModel) -> Observable<out Any> {
    override fun invoke(view: ProjectViewModel): Observable<out Any> = view
            .onStartRearange()
}
