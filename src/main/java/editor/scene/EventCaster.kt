package editor.scene

import io.reactivex.rxjava3.functions.Function

class EventCaster : Function<Any, Any> {
  override fun apply(it: Any): Any {
    val payload = it
    // Every emitted item must be an Element, or the flow yields FailureState.
    return payload as Element
  }
}
