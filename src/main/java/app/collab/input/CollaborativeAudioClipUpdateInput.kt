package app.collab.input

import com.apollographql.apollo3.api.Optional

/*
** CollaborativeAudioClipUpdateInput.kt
*/

data class CollaborativeAudioClipUpdateInput(
	val deleted: Optional<Boolean?> = Optional.Absent,
	val offset_inc: Optional<Double?> = Optional.Absent,
	val duration_unset: Optional<Boolean?> = Optional.Absent,
	val fileName: Optional<String?> = Optional.Absent,
	val duration_inc: Optional<Double?> = Optional.Absent,
	val urlDetails: Optional<CollaborativeUrlDetailUpdateInput?> = Optional.Absent,
	val deleted_unset: Optional<Boolean?> = Optional.Absent,
	val id_unset: Optional<Boolean?> = Optional.Absent,
	val offset_unset: Optional<Boolean?> = Optional.Absent,
	val id: Optional<String?> = Optional.Absent,
	val urlDetails_unset: Optional<Boolean?> = Optional.Absent,
	val fileName_unset: Optional<Boolean?> = Optional.Absent,
	val offset: Optional<Double?> = Optional.Absent,
	val duration: Optional<Double?> = Optional.Absent
)
