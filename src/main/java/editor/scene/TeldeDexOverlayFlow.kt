/*
 * Builds the inner stream for one value: it casts the value to TeldeDexOverlay, places it using
 * the view model's current scene and orientation, and replaces any failure with FailureState.
 */
package editor.scene

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class TeldeDexOverlayFlow(
  private val value1: Any,
  private val viewModel: SceneEditorViewModel
) : Function<Any, ObservableSource<*>> {
  override fun apply(it: Any): ObservableSource<*> {
    val value = value1
    return Observable.just(value).flatMap(TeldeDexOverlayEmitter())
        .map(TeldeDexPlacementBuilder(viewModel))
        .onErrorReturn(TeldeDexErrorMapper2(value1))
  }
}
