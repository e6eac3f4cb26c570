package app.collab.input

import com.apollographql.apollo3.api.Optional

/**
 * Every field defaults to Optional.Absent, so a caller builds an update by passing only the
 * fields it wants to include.
 */
data class CollaborativeTransitionUpdateInput(
  val transitionId: Optional<Int?> = Optional.Absent,
  val transitionId_inc: Optional<Int?> = Optional.Absent,
  val transitionId_unset: Optional<Boolean?> = Optional.Absent,
  val duration: Optional<Double?> = Optional.Absent,
  val duration_inc: Optional<Double?> = Optional.Absent,
  val duration_unset: Optional<Boolean?> = Optional.Absent,
  val name: Optional<String?> = Optional.Absent,
  val name_unset: Optional<Boolean?> = Optional.Absent
)
