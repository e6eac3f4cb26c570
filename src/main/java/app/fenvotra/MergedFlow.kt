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
        val p0 = Observable.just(input as Any)
        val p1 = p0.flatMap(SceneMergeFlow(viewModel))
        val p2 = p1.map<Any>(MergedCast())
        val p3 = p2.onErrorReturn(MergedError(input as Any))
        return p3
    }

    private class SceneMergeFlow(
        private val viewModel: SceneEditorViewModel?
    ) : Function<Any, ObservableSource<*>> {
        override fun apply(it: Any): ObservableSource<*> {
            // This cast only checks that the input is an ObjectIdParcelable; the value is not
            // used.
            val p0 = it as ObjectIdParcelable
            val p1 = viewModel!!.getLayoutObservable(LayoutIds.X)
            val p2 = (viewModel!!.getState() as FenvoTraFullViewState).scene!!
            // The layout streams and the current scene are merged, so their items arrive
            // interleaved. Every merged item must be a Scene for SceneCombineFlow.
            val p3 = p1.mergeWith(Observable.just(p2))
            val p4 = p3.mergeWith(viewModel!!.getLayoutResultObservable(LayoutIds.B))
            // flatMap keeps each earlier combine subscribed, so combines started by older scenes
            // keep emitting alongside newer ones.
            val p5 = p4.flatMap(SceneCombineFlow(viewModel))
            return p5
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
            // Throws unless the input is an ObjectIdParcelable.
            input as ObjectIdParcelable
            return ErrorOccurred(it)
        }
}
}
