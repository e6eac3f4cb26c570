package app.collab.input

import app.collab.model.Optional2

/**
 * Every field defaults to Optional2.Absent, so a caller passes only the fields it sets. Most
 * properties have plain, _inc and _unset forms; id, name and urlDetails have no _inc form.
 */
data class CompanySymbolUpdateInput(
	val width: Optional2 = Optional2.Absent,
	val duration_unset: Optional2 = Optional2.Absent,
	val positionX_inc: Optional2 = Optional2.Absent,
	val height: Optional2 = Optional2.Absent,
	val id: Optional2 = Optional2.Absent,
	val name_unset: Optional2 = Optional2.Absent,
	val positionX: Optional2 = Optional2.Absent,
	val positionX_unset: Optional2 = Optional2.Absent,
	val urlDetails_unset: Optional2 = Optional2.Absent,
	val startTime: Optional2 = Optional2.Absent,
	val height_inc: Optional2 = Optional2.Absent,
	val width_inc: Optional2 = Optional2.Absent,
	val duration: Optional2 = Optional2.Absent,
	val positionY_unset: Optional2 = Optional2.Absent,
	val urlDetails: Optional2 = Optional2.Absent,
	val width_unset: Optional2 = Optional2.Absent,
	val duration_inc: Optional2 = Optional2.Absent,
	val id_unset: Optional2 = Optional2.Absent,
	val name: Optional2 = Optional2.Absent,
	val height_unset: Optional2 = Optional2.Absent,
	val startTime_unset: Optional2 = Optional2.Absent,
	val positionY_inc: Optional2 = Optional2.Absent,
	val startTime_inc: Optional2 = Optional2.Absent,
	val positionY: Optional2 = Optional2.Absent
)
