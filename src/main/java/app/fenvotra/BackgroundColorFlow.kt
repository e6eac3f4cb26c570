/*
 * Builds the result for a background-color action. The constructor's value is cast to Unit, the
 * current scene's selected take is read from the view model and wrapped in SceneContentState, and
 * any failure on that path is emitted as ErrorOccurred instead of an error signal.
 */
package app.fenvotra

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class BackgroundColorFlow(private val value: Any, private val viewModel: SceneEditorViewModel) : Function<Any, ObservableSource<Any>> {
    /**
     * The incoming item is ignored; the stream always starts from the value captured at
     * construction.
     */
    override fun apply(it: Any): ObservableSource<Any> {
        return Observable.just(value)
            .flatMap(DefaultUnitFlow())
            .map(DefaultSceneModel(viewModel))
                .onErrorReturn(UnitErrorResultMapper(value))
    }

    internal class DefaultSceneModel(private val viewModel: SceneEditorViewModel) : Function<Unit, Any> {
        override fun apply(it: Unit): Any {
            val scene = (viewModel.getState() as? FenvoTraFullViewState)?.scene
            // With no full view state, or with a null scene or take, the !! throws; onErrorReturn
            // turns that into ErrorOccurred.
            val take = scene!!.selectedTake
            return SceneContentState(take!!)
        }
    }

    internal class DefaultUnitFlow : Function<Any, ObservableSource<Unit>> {
        override fun apply(it: Any): ObservableSource<Unit> {
            // A value that isn't Unit fails this cast, and the result becomes ErrorOccurred.
            return Observable.just(it as Unit)
        }
    }

    internal class UnitErrorResultMapper(private val value: Any) : Function<Throwable, Any> {
        /**
         * The captured value plays no part; only the throwable is wrapped.
         */
        override fun apply(it: Throwable): Any = ErrorOccurred(it)
    }
}
