/*
 * Maps a Unit emission to Unit; the empty body returns Unit implicitly.
 */
package app.projects.sync

import io.reactivex.rxjava3.functions.Function

object ResultIgnorer : Function<Unit, Unit> {

  override fun apply(t: Unit) {
  }
}
