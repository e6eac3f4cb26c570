package app.project.actions

import io.reactivex.rxjava3.core.Observable

internal class SceneOptionsClickMapper : (ProjectView) -> Observable<*> {
    companion object {
        /**
         * The class holds no state, so this single instance is reused for every view.
         */
        val instance = SceneOptionsClickMapper()
    }

    override fun invoke(view: ProjectView): Observable<*> {
        return sceneOptionsClicks(view)
    }

    fun sceneOptionsClicks(view: ProjectView): Observable<*> {
        return view.onSceneOptionsClick()
    }
}
