/*
 * Builds a one-shot stream of FenvoTraEvent values from the captured input. The Unit is mapped
 * through SelectedTakeProvider and then AssetEditorRouter, and each result is cast to
 * FenvoTraEvent. A failure becomes a single ErrorOccurred item.
 */
package app.fenvotra

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class ChainedFlow(
    private val input: Any,
    private val viewModel: SceneEditorViewModel?
) : Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): ObservableSource<*> {
        // The argument to apply is ignored; only the constructor input flows.
        val inputs = Observable.just(input as Any)
        val results = inputs.flatMap(ChainedInnerFlow(viewModel))
        val events = results.map<Any>(ChainedCast())
        val eventsOrErrors = events.onErrorReturn(ChainedError(input as Any))
        return eventsOrErrors
    }

    private class ChainedInnerFlow(
        private val viewModel: SceneEditorViewModel?
    ) : Function<Any, ObservableSource<*>> {
        override fun apply(it: Any): ObservableSource<*> {
            val unit = it as Unit
            val units = Observable.just(unit)
            // A null view model throws here, and ChainedError reports that as ErrorOccurred.
            val selectedTakes = units.map(SelectedTakeProvider(viewModel!!))
            val events = selectedTakes.map(AssetEditorRouter(viewModel!!))
            return events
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
            // If input is not Unit this cast throws, and the stream ends with an error.
            input as Unit
            return ErrorOccurred(it)
        }
}
}
