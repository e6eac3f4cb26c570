/*
 * Maps one input to a one-item stream: a TeldeDexOverlay becomes a TeldeDexOverlayElement, and any
 * other input becomes a FailureState.
 */
package editor.scene

import blog.selmetec.data.cdm.project.scene.TeldeDexOverlay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class TeldeDexFlow : Function<Any, ObservableSource<*>> {
  override fun apply(input: Any): ObservableSource<*> {
    return Observable.just(input)
        .flatMap {
          // This inner chain reads the original input directly and ignores the element passed by
          // the outer flatMap.
          Observable.just(input)
              .flatMap { r: Any ->
                Observable.just(r as TeldeDexOverlay)
              }
              .map<Any> { teldeDexOverlay -> TeldeDexOverlayElement(teldeDexOverlay) }
              .onErrorReturn { throwable: Throwable ->
                input as? TeldeDexOverlay
                // A ClassCastException from the cast lands here and is turned into a FailureState
                // item, so no error reaches the subscriber.
                FailureState(throwable)
              }
              as Observable<*>
        }
  }
}
