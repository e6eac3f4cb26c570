package app.collab.input

import com.apollographql.apollo3.api.Optional

/**
 * Every field defaults to Optional.Absent, so a caller passes only the fields it sets. Most
 * properties have plain, _inc and _unset forms; id, name and urlDetails have no _inc form.
 */
data class CompanySymbolUpdateInput(
	val width: Optional = Optional.Absent,
	val duration_unset: Optional = Optional.Absent,
	val positionX_inc: Optional = Optional.Absent,
	val height: Optional = Optional.Absent,
	val id: Optional = Optional.Absent,
	val name_unset: Optional = Optional.Absent,
	val positionX: Optional = Optional.Absent,
	val positionX_unset: Optional = Optional.Absent,
	val urlDetails_unset: Optional = Optional.Absent,
	val startTime: Optional = Optional.Absent,
	val height_inc: Optional = Optional.Absent,
	val width_inc: Optional = Optional.Absent,
	val duration: Optional = Optional.Absent,
	val positionY_unset: Optional = Optional.Absent,
	val urlDetails: Optional = Optional.Absent,
	val width_unset: Optional = Optional.Absent,
	val duration_inc: Optional = Optional.Absent,
	val id_unset: Optional = Optional.Absent,
	val name: Optional = Optional.Absent,
	val height_unset: Optional = Optional.Absent,
	val startTime_unset: Optional = Optional.Absent,
	val positionY_inc: Optional = Optional.Absent,
	val startTime_inc: Optional = Optional.Absent,
	val positionY: Optional = Optional.Absent
)
