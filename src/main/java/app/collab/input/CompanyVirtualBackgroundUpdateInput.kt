package app.collab.input

import com.apollographql.apollo3.api.Optional

/**
 * Every field defaults to Optional.Absent. Only urlDetails has a non-null inner type, so null
 * cannot be passed for it.
 */
data class CompanyVirtualBackgroundUpdateInput(
	val name: Optional<String?> = Optional.Absent,
	val mediaType_unset: Optional<Boolean?> = Optional.Absent,
	val id_unset: Optional<Boolean?> = Optional.Absent,
	val urlDetails: Optional<CollaborativeUrlDetailUpdateInput?> = Optional.Absent,
	val urlDetails_unset: Optional<Boolean?> = Optional.Absent,
	val virtualBackgroundId: Optional<String?> = Optional.Absent,
	val mediaType: Optional<String?> = Optional.Absent,
	val id: Optional<String?> = Optional.Absent,
	val name_unset: Optional<Boolean?> = Optional.Absent,
	val virtualBackgroundId_unset: Optional<Boolean?> = Optional.Absent)
