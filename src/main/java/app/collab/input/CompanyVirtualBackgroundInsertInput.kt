/*
 * Carries the fields for inserting one company virtual background; urlDetails alone is Optional,
 * yet has no default, so callers must still pass it.
 */
package app.collab.input

import com.apollographql.apollo3.api.Optional

data class CompanyVirtualBackgroundInsertInput(
	val id: String,
	val mediaType: String,
	val name: String,
	val urlDetails: Optional<CollaborativeUrlDetailInsertInput?>,
	val virtualBackgroundId: String
)
