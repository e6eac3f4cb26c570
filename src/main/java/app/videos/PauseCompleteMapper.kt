/*
 * Maps a Unit completion signal to IdleState; any other input fails the cast.
 */
package app.videos

import io.reactivex.rxjava3.functions.Function

class PauseCompleteMapper : Function<Any, Any> {

  override fun apply(it: Any): Any = it.let { unit ->
    unit as Unit
    IdleState
  }
}
