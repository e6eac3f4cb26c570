package app.collab.input

import com.apollographql.apollo3.api.Optional

/**
 * Every field defaults to Optional.Absent and has its own separate _unset flag.
 */
data class CollaborativeLutUpdateInput(
	val lutId: Optional<String?> = Optional.Absent,
	val lutId_unset: Optional<Boolean?> = Optional.Absent,
	val name: Optional<String?> = Optional.Absent,
	val name_unset: Optional<Boolean?> = Optional.Absent,
	val url: Optional<String?> = Optional.Absent,
	val url_unset: Optional<Boolean?> = Optional.Absent)
