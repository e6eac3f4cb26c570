package app.collab.input

import com.apollographql.apollo3.api.Optional

/**
 * Fields default to Optional.Absent. texts reuses the insert-input element type, not an update
 * type.
 */
data class CollaborativeTeldeDexUpdateInput(
	val name_unset: Optional<Boolean?> = Optional.Absent,
	val startTime: Optional<Double?> = Optional.Absent,
	val startTime_inc: Optional<Double?> = Optional.Absent,
	val startTime_unset: Optional<Boolean?> = Optional.Absent,
	val texts: Optional<List<String?>?> = Optional.Absent,
	val texts_unset: Optional<Boolean?> = Optional.Absent,
	val name: Optional<String?> = Optional.Absent)
