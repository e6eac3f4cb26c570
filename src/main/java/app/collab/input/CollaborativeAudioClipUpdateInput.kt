package app.collab.input

import app.collab.model.Optional2

/*
** CollaborativeAudioClipUpdateInput.kt
*/

data class CollaborativeAudioClipUpdateInput(
	val deleted: Optional2 = Optional2.Absent,
	val offset_inc: Optional2 = Optional2.Absent,
	val duration_unset: Optional2 = Optional2.Absent,
	val fileName: Optional2 = Optional2.Absent,
	val duration_inc: Optional2 = Optional2.Absent,
	val urlDetails: Optional2 = Optional2.Absent,
	val deleted_unset: Optional2 = Optional2.Absent,
	val id_unset: Optional2 = Optional2.Absent,
	val offset_unset: Optional2 = Optional2.Absent,
	val id: Optional2 = Optional2.Absent,
	val urlDetails_unset: Optional2 = Optional2.Absent,
	val fileName_unset: Optional2 = Optional2.Absent,
	val offset: Optional2 = Optional2.Absent,
	val duration: Optional2 = Optional2.Absent
)
