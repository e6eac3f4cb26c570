/*
 * Emits the stored horizontalAlignment once and passes it unchanged through SceneItemSource. It
 * wraps the value as a HorizontalAlignmentElement and turns errors into a FailureState.
 */
package editor.scene

import app.playback.Alignment
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SceneItemLoader(private val horizontalAlignment: Alignment) : Function<Alignment, ObservableSource<Output>> {
  override fun apply(horizontal: Alignment): ObservableSource<Output> {
    // The chain is seeded with the constructor's horizontalAlignment, not with the horizontal
    // argument.
    return Observable.just(horizontalAlignment)
      .flatMap(SceneItemSource())
      .map(SceneItemMapper())
      .onErrorReturn(SceneItemErrorMapper(horizontalAlignment))
  }
}
