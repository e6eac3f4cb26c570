package app.fenvotra

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class ChainedFlow(
    private val input: Any,
    private val viewModel: SceneEditorViewModel?
) : Function<Any, ObservableSource<*>> {
    /**
     * The trigger is ignored. The captured input loads the selected take, which is then mapped to
     * a content-type event. Failures become ErrorOccurred.
     */
    override fun apply(it: Any): ObservableSource<*> {
        val p0 = Observable.just(input as Any)
        val p1 = p0.flatMap(ChainedInnerFlow(viewModel))
        val p2 = p1.map<Any>(ChainedCast())
        val p3 = p2.onErrorReturn(ChainedError(input as Any))
        return p3
    }

    private class ChainedInnerFlow(
        private val viewModel: SceneEditorViewModel?
    ) : Function<Any, ObservableSource<*>> {
        override fun apply(it: Any): ObservableSource<*> {
            // A ClassCastException here, unless the input is Unit, reaches onErrorReturn.
            val p0 = it as Unit
            val p1 = Observable.just(p0)
            val p2 = p1.map(SelectedTakeProvider(viewModel!!))
            // Order matters: the mapper receives what SelectedTakeLoader returns, not the Unit.
            val p3 = p2.map(AssetEditorRouter(viewModel!!))
            return p3
        }
}

    private class ChainedCast : Function<Any, FenvoTraEvent> {
        override fun apply(it: Any): FenvoTraEvent {
            return it as FenvoTraEvent
        }
    }

    private class ChainedError(
        private val input: Any
    ) : Function<Throwable, Any> {
        override fun apply(it: Throwable): Any {
            input as Unit
            return ErrorOccurred(it)
        }
}
}
