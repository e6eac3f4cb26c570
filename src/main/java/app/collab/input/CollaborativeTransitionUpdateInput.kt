package app.collab.input

import app.collab.model.Optional2

/**
 * Every field defaults to Optional2.Absent, so a caller builds an update by passing only the
 * fields it wants to include.
 */
data class CollaborativeTransitionUpdateInput(
  val transitionId: Optional2<Double> = Optional2.Absent,
  val transitionId_inc: Optional2<Double> = Optional2.Absent,
  val transitionId_unset: Optional2<Boolean> = Optional2.Absent,
  val duration: Optional2<Double> = Optional2.Absent,
  val duration_inc: Optional2<Double> = Optional2.Absent,
  val duration_unset: Optional2<Boolean> = Optional2.Absent,
  val name: Optional2<String> = Optional2.Absent,
  val name_unset: Optional2<Boolean> = Optional2.Absent
)
