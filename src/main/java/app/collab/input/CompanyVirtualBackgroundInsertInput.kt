package app.collab.input

import app.collab.model.Optional2

/**
 * No field has a default, so urlDetails must be given explicitly, even as Absent.
 */
data class CompanyVirtualBackgroundInsertInput(
	val id: String,
	val mediaType: String,
	val name: String,
	val urlDetails: Optional2,
	val virtualBackgroundId: String
)
