/*
 * Casts the item to AudioOverlayModel and emits only that one. Any other type fails with a
 * ClassCastException, which flatMap delivers as an error.
 */
package app.audiorecording

import app.timeline.model.AudioOverlayModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class SelectionJustObservable : Function<Any, ObservableSource<AudioOverlayModel>> {
  override fun apply(it: Any) = Observable.just(it as AudioOverlayModel)
}
