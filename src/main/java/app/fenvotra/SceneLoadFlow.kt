package app.fenvotra

import blog.selmetec.data.cdm.project.scene.Scene
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class SceneLoadFlow(
    private val input: Any,
    private val viewModel: SceneEditorViewModel?
) : Function<Any, ObservableSource<*>> {
    /**
     * Reloads the current scene by id and wraps it as a SceneSelectedEvent. Failures become
     * ErrorOccurred.
     */
    override fun apply(it: Any): ObservableSource<*> {
        val p0 = Observable.just(input as Any)
        val p1 = p0.flatMap(SceneLoadInner(viewModel))
        val p2 = p1.map(SceneWrapper())
        val p3 = p2.onErrorReturn(SceneLoadError(input as Any))
        return p3
    }

    private class SceneLoadInner(
        private val viewModel: SceneEditorViewModel?
    ) : Function<Any, ObservableSource<*>> {
        override fun apply(it: Any): ObservableSource<*> {
            val p0 = it as Unit
            val p1 = viewModel!!.sceneRepository
            // If the state is not the full view state or its scene is null, this throws, and the
            // error becomes ErrorOccurred.
            val p2 = (viewModel!!.getState() as FenvoTraFullViewState).scene!!
            val p3 = p2.id
            val p4 = p1.getSceneById(p3)
            val p5 = p4.toObservable()
            return p5
        }
}

    private class SceneWrapper : Function<Any, Any> {
        override fun apply(it: Any): Any {
            // Anything that is not a Scene fails here with a ClassCastException.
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
