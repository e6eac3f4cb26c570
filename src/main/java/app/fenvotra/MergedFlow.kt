/*
 * Builds a stream of FenvoTraEvent values for an ObjectIdParcelable input. It merges three scene
 * sources: the layout observable for LayoutIds.X, the scene in the current view state, and the
 * layout result observable for LayoutIds.B. Each scene is passed through SceneCombineFlow, every
 * result is cast to FenvoTraEvent, and a failure becomes one ErrorOccurred item.
 */
package app.fenvotra

import app.injection.LayoutIds
import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class MergedFlow(
    private val input: Any,
    private val viewModel: SceneEditorViewModel?
) : Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): ObservableSource<*> {
        val inputs = Observable.just(input as Any)
        val results = inputs.flatMap(SceneMergeFlow(viewModel))
        val events = results.map<Any>(MergedCast())
        val eventsOrErrors = events.onErrorReturn(MergedError(input as Any))
        return eventsOrErrors
    }

    private class SceneMergeFlow(
        private val viewModel: SceneEditorViewModel?
    ) : Function<Any, ObservableSource<*>> {
        override fun apply(it: Any): ObservableSource<*> {
            // The id is cast but not read; if this cast fails, MergedError's matching cast fails
            // too, so the stream ends with an error.
            val id = it as ObjectIdParcelable
            val layoutScenes = viewModel!!.getLayoutObservable(LayoutIds.X)
            // Requires FenvoTraFullViewState with a non-null scene at the moment the item arrives.
            val scene = (viewModel!!.getState() as FenvoTraFullViewState).scene!!
            // mergeWith forwards scenes in arrival order, and each scene starts its own combined
            // stream.
            val layoutAndCurrentScenes = layoutScenes.mergeWith(Observable.just(scene))
            val scenes = layoutAndCurrentScenes.mergeWith(viewModel!!.getLayoutResultObservable(LayoutIds.B))
            val events = scenes.flatMap(SceneCombineFlow(viewModel))
            return events
        }
}

    private class MergedCast : Function<Any, FenvoTraEvent> {
        override fun apply(it: Any): FenvoTraEvent {
            return it as FenvoTraEvent
        }
    }

    private class MergedError(
        private val input: Any
    ) : Function<Throwable, Any> {
        override fun apply(it: Throwable): Any {
            input as ObjectIdParcelable
            return ErrorOccurred(it)
        }
}
}
