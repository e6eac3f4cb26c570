package app.collab.input

import com.apollographql.apollo3.api.Optional

/**
 * Every field defaults to Optional.Absent, so a caller passes only the fields it sets. Most
 * properties have plain, _inc and _unset forms; id, name and urlDetails have no _inc form.
 */
data class CompanySymbolUpdateInput(
	val width: Optional<Double?> = Optional.Absent,
	val duration_unset: Optional<Boolean?> = Optional.Absent,
	val positionX_inc: Optional<Double?> = Optional.Absent,
	val height: Optional<Double?> = Optional.Absent,
	val id: Optional<String?> = Optional.Absent,
	val name_unset: Optional<Boolean?> = Optional.Absent,
	val positionX: Optional<Double?> = Optional.Absent,
	val positionX_unset: Optional<Boolean?> = Optional.Absent,
	val urlDetails_unset: Optional<Boolean?> = Optional.Absent,
	val startTime: Optional<Double?> = Optional.Absent,
	val height_inc: Optional<Double?> = Optional.Absent,
	val width_inc: Optional<Double?> = Optional.Absent,
	val duration: Optional<Double?> = Optional.Absent,
	val positionY_unset: Optional<Boolean?> = Optional.Absent,
	val urlDetails: Optional<CollaborativeUrlDetailUpdateInput?> = Optional.Absent,
	val width_unset: Optional<Boolean?> = Optional.Absent,
	val duration_inc: Optional<Double?> = Optional.Absent,
	val id_unset: Optional<Boolean?> = Optional.Absent,
	val name: Optional<String?> = Optional.Absent,
	val height_unset: Optional<Boolean?> = Optional.Absent,
	val startTime_unset: Optional<Boolean?> = Optional.Absent,
	val positionY_inc: Optional<Double?> = Optional.Absent,
	val startTime_inc: Optional<Double?> = Optional.Absent,
	val positionY: Optional<Double?> = Optional.Absent
)
