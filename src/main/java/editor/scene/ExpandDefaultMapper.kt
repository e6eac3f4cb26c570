/*
 * A flatMap step that gives each item its own short source; downstream sees the box element before
 * DismissedState, never the reverse.
 */
package editor.scene

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

// Follows a TextOverlayBoxElement with DismissedState.
class ExpandDefaultMapper : Function<Any, ObservableSource<*>> {
  override fun apply(it: Any): ObservableSource<*> {
    return when (it) {
      is TextOverlayBoxElement -> Observable.fromIterable(listOf(it, DismissedState.instance))
      else -> Observable.just(it)
    }
  }
}
