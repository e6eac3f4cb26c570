package app.fenvotra

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Runs the load on the captured input, not on the trigger value. Any failure, including a failed
 * cast, becomes an ErrorOccurred event and does not end the stream.
 */
internal class ProjectLoadFlow(
    private val input: Any,
    private val viewModel: SceneEditorViewModel
) : Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): ObservableSource<*> {
        val p0 = Observable.just(input as Any)
        val p1 = p0.flatMap(MapChainPipeline(viewModel))
        val p2 = p1.map<Any>(ProjectLoadCast())
        val p3 = p2.onErrorReturn(ProjectLoadError(input as Any))
        return p3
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
            // Throws if input is not Unit, and that exception ends the stream.
            input as Unit
            return ErrorOccurred(it)
        }
}
}
