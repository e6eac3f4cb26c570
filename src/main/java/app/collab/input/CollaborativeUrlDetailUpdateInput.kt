package app.collab.input

import app.collab.model.Optional2

/**
 * All four fields default to Absent, so any subset may be supplied.
 */
data class CollaborativeUrlDetailUpdateInput(
  val type: Optional2<String> = Optional2.Absent,
  val type_unset: Optional2<Boolean> = Optional2.Absent,
  val url: Optional2<String> = Optional2.Absent,
  val url_unset: Optional2<Boolean> = Optional2.Absent
)
