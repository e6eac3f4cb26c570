/*
 * Update payload for a URL detail, where each field defaults to Optional.Absent so callers set
 * only what they change.
 */
package app.collab.input

import com.apollographql.apollo3.api.Optional

data class CollaborativeUrlDetailUpdateInput(
  val type: Optional<String?> = Optional.Absent,
  val type_unset: Optional<Boolean?> = Optional.Absent,
  val url: Optional<String?> = Optional.Absent,
  val url_unset: Optional<Boolean?> = Optional.Absent
)
