package editor.scene

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

// Follows a TextTypeElement with a TextStyleState carrying its text type.
class ExpandPairMapper : Function<Any, ObservableSource<*>> {
  override fun apply(it: Any): ObservableSource<*> {
    // The element is emitted first, then a TextStyleState with that same element's textType.
    return when (val payload = it) {
      is TextTypeElement -> Observable.fromIterable(listOf(it, TextStyleState(payload.textType)))
      else -> Observable.just(it)
    }
  }
}
