/*
 * Builds one inner stream per trigger: the trigger plus matching fragment results, each cast to
 * Element, with any error turned into a final FailureState.
 */
package editor.scene

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class EventStreamFlow(private val value1: Any, private val viewModel: OverlayViewModel) :
    Function<Any, ObservableSource<*>> {
  override fun apply(it: Any): ObservableSource<*> {
    // Uses the constructor value, not the incoming item.
    val value = value1
    return Observable.just(value).flatMap(UnitToMergedEvents(viewModel))
        .map(EventCaster())
        .onErrorReturn(UnitErrorMapper(value1))
  }
}
