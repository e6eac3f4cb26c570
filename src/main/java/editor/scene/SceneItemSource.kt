/*
 * Identity flatMap stage for SceneItemLoader. It returns the same Alignment as a one-item
 * Observable that completes after emitting it.
 */
package editor.scene

import app.playback.Alignment
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SceneItemSource : Function<Alignment, ObservableSource<Alignment>> {
  override fun apply(horizontalAlignment: Alignment): ObservableSource<Alignment> {
    return Observable.just(horizontalAlignment)
  }
}
