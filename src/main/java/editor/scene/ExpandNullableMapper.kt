/*
 * Used in flatMap; items other than TextStyleState are re-emitted once, unchanged.
 */
package editor.scene

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

// Follows a TextStyleState with a cleared TextStyleState.
class ExpandNullableMapper : Function<Any, ObservableSource<*>> {
  override fun apply(it: Any): ObservableSource<*> {
    // Even an input already holding null is doubled, so TextStyleState(null) comes out twice.
    return when (it) {
      is TextStyleState -> Observable.fromIterable(listOf(it, TextStyleState(null)))
      else -> Observable.just(it)
    }
  }
}
