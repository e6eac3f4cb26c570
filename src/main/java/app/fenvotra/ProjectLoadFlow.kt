/*
 * Wraps the captured input in a one-item stream and runs it through MapChainPipeline with the view
 * model. Results are cast to FenvoTraEvent, and a failure is turned into one ErrorOccurred item.
 * The argument to apply is ignored.
 */
package app.fenvotra

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class ProjectLoadFlow(
    private val input: Any,
    private val viewModel: SceneEditorViewModel
) : Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): ObservableSource<*> {
        val inputs = Observable.just(input as Any)
        val results = inputs.flatMap(MapChainPipeline(viewModel))
        val events = results.map<Any>(ProjectLoadCast())
        val eventsOrErrors = events.onErrorReturn(ProjectLoadError(input as Any))
        return eventsOrErrors
    }

    private class ProjectLoadCast : Function<Any, FenvoTraEvent> {
        override fun apply(it: Any): FenvoTraEvent {
            return it as FenvoTraEvent
        }
    }

    private class ProjectLoadError(
        private val input: Any
    ) : Function<Throwable, Any> {
        override fun apply(it: Throwable): Any {
            // If input is not Unit this cast throws, and the stream ends with an error.
            input as Unit
            return ErrorOccurred(it)
        }
}
}
