/*
 * A function object that selects the scene-options click stream from a ProjectViewModel; callers
 * can share the single companion instance.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable

internal class SceneOptionsClickMapper : (ProjectViewModel) -> Observable<*> {
    companion object {
        val instance = SceneOptionsClickMapper()
    }

    override fun invoke(view: ProjectViewModel): Observable<*> {
        return sceneOptionsClicks(view)
    }

    fun sceneOptionsClicks(view: ProjectViewModel): Observable<*> {
        return view.onSceneOptionsClick()
    }
}
