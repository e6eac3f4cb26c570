/*
 * Maps one input to a one-item stream: a TextOverlay becomes a TextOverlayBoxElement, and any
 * other input becomes a FailureState.
 */
package editor.scene

import blog.selmetec.data.cdm.project.scene.TextOverlay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class TextOverlayResultFlow : Function<Any, ObservableSource<*>> {
  override fun apply(input: Any): ObservableSource<*> {
    return Observable.just(input)
        .flatMap {
          // The outer flatMap's element is not used, so this inner chain always starts from the
          // original input.
          Observable.just(input)
              .flatMap { r: Any ->
                Observable.just(r as TextOverlay)
              }
              .map<Any> { textOverlay -> TextOverlayBoxElement(textOverlay) }
              .onErrorReturn { throwable: Throwable ->
                input as? TextOverlay
                // A failed cast throws inside flatMap and is caught here, so the stream emits one
                // FailureState item and completes.
                FailureState(throwable)
              }
              as Observable<*>
        }
  }
}
