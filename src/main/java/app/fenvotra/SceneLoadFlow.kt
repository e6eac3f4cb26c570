/*
 * Reloads the scene held in view state from the scene repository and emits it as a
 * SceneSelectedEvent. The captured Unit input is wrapped, and SceneLoadInner looks the scene up by
 * the id in FenvoTraFullViewState. SceneWrapper wraps each loaded Scene, and any failure becomes
 * an ErrorOccurred item.
 */
package app.fenvotra

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class SceneLoadFlow(
    private val input: Any,
    private val viewModel: SceneEditorViewModel?
) : Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): ObservableSource<*> {
        val inputs = Observable.just(input as Any)
        val results = inputs.flatMap(SceneLoadInner(viewModel))
        val events = results.map(SceneWrapper())
        val eventsOrErrors = events.onErrorReturn(SceneLoadError(input as Any))
        return eventsOrErrors
    }

    private class SceneLoadInner(
        private val viewModel: SceneEditorViewModel?
    ) : Function<Any, ObservableSource<*>> {
        override fun apply(it: Any): ObservableSource<*> {
            val unit = it as Unit
            val sceneRepository = viewModel!!.sceneRepository
            // Only the id of the state's scene is used, and a null scene throws here.
            val scene = (viewModel!!.getState() as FenvoTraFullViewState).scene!!
            val sceneId = scene.id
            val sceneById = sceneRepository.getSceneById(sceneId)
            // Converts the repository lookup into an Observable so that flatMap can merge it.
            val scenes = sceneById.toObservable()
            return scenes
        }
}

    private class SceneWrapper : Function<Any, Any> {
        override fun apply(it: Any): Any {
            // A non-Scene result throws here and is reported as ErrorOccurred.
            return (it as Scene).let {
                SceneSelectedEvent(it)
            }
        }
}

    private class SceneLoadError(
        private val input: Any
    ) : Function<Throwable, Any> {
        override fun apply(it: Throwable): Any {
            input as Unit
            return ErrorOccurred(it)
        }
}
}
