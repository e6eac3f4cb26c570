/*
 * Expands one Unit trigger into a stream that emits the trigger's mapped state and also
 * StartedState.instance for each fragment result that passes both filters; the stream completes
 * only once fragmentResult completes as well.
 */
package editor.scene

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class UnitToMergedEvents(private val viewModel: OverlayViewModel) : Function<Any,
    ObservableSource<*>> {
  override fun apply(it: Any): ObservableSource<*> {
    // A non-Unit input throws in the cast below, and EventStreamFlow then emits FailureState.
    val value = it
    // Emits the mapped trigger, then any matching fragment results.
    return Observable.just(value as Unit)
        .map<Any>(BooleanStateMapper(viewModel))
        .mergeWith(viewModel.fragmentResult
            .filter(SceneMatchPredicate(viewModel))
            .map(ListItemModelMapper)
            .filter(ListItemTypePredicate)
            .map(ConstantResultMapper))
  }
}
