package editor.scene

import io.reactivex.rxjava3.functions.Function

class TextOverlayErrorMapper(private val value1: Any) : Function<Any, Any> {
  /**
   * Converts the error into a FailureState item, so this flow ends without onError.
   */
  override fun apply(it: Any): Any {
    val throwable = it
    throwable as Throwable
    return FailureState(throwable)
  }
}
