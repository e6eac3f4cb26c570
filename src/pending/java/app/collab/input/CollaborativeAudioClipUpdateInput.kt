package app.collab.input

import com.apollographql.apollo3.api.Optional

/*
** CollaborativeAudioClipUpdateInput.kt
*/

data class CollaborativeAudioClipUpdateInput(
	val deleted: Optional = Optional.Absent,
	val offset_inc: Optional = Optional.Absent,
	val duration_unset: Optional = Optional.Absent,
	val fileName: Optional = Optional.Absent,
	val duration_inc: Optional = Optional.Absent,
	val urlDetails: Optional = Optional.Absent,
	val deleted_unset: Optional = Optional.Absent,
	val id_unset: Optional = Optional.Absent,
	val offset_unset: Optional = Optional.Absent,
	val id: Optional = Optional.Absent,
	val urlDetails_unset: Optional = Optional.Absent,
	val fileName_unset: Optional = Optional.Absent,
	val offset: Optional = Optional.Absent,
	val duration: Optional = Optional.Absent
)
