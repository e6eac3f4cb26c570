package editor.scene

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

// Follows a ProjectSceneElement with DoneState; everything else passes through alone.
class ExpandIterableMapper : Function<Any, ObservableSource<*>> {
  /**
   * Emission order is fixed: the element first, then DoneState; any other type emits once
   * unchanged.
   */
  override fun apply(it: Any): ObservableSource<*> {
    return when (it) {
      is ProjectSceneElement -> Observable.fromIterable(listOf(it, DoneState.instance))
      else -> Observable.just(it)
    }
  }
}
