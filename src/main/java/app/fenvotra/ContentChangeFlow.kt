/*
 * Builds the result for a content change. The constructor's value is cast to Unit, the selected
 * take of the view model's current scene is wrapped in SceneContentState, and any failure becomes
 * ErrorOccurred.
 */
package app.fenvotra

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ContentChangeFlow(private val value: Any, private val viewModel: SceneEditorViewModel) : Function<Any, ObservableSource<Any>> {
    /**
     * The incoming item is ignored; the captured value drives the stream.
     */
    override fun apply(it: Any): ObservableSource<Any> {
        return Observable.just(value)
            .flatMap(ContentpassingFlow())
            .map(SelectedTakeMapper(viewModel))
            .onErrorReturn(ErrorResultMapper(value))
    }

    internal class ErrorResultMapper(private val value: Any) : Function<Throwable, Any> {
        override fun apply(error: Throwable): Any {
            return toErrorResult(error)
        }

        fun toErrorResult(it: Throwable): Any = ErrorOccurred(it)
    }

    internal class SelectedTakeMapper(private val viewModel: SceneEditorViewModel) : Function<Unit, Any> {
        override fun apply(it: Unit): Any {
            // This hard cast throws ClassCastException when the state isn't a full view state; a
            // null scene or take throws on the !! below. Both end up as ErrorOccurred.
            val scene = (viewModel.getState() as FenvoTraFullViewState).scene
            val take = scene!!.selectedTake
            return SceneContentState(take!!)
        }
    }

    internal class ContentpassingFlow : Function<Any, ObservableSource<Unit>> {
        override fun apply(it: Any): ObservableSource<Unit> {
            // Fails with ClassCastException when the value isn't Unit.
            return Observable.just(it as Unit)
        }
    }
}
