package app.collab.input

import com.apollographql.apollo3.api.Optional

/**
 * Every field defaults to Optional.Absent. A value and its _inc and _unset are separate
 * parameters, and nothing here forbids passing several together.
 */
data class CollaborativeAudioMixerUpdateInput(
	val video: Optional<Double?> = Optional.Absent,
	val video_unset: Optional<Boolean?> = Optional.Absent,
	val voiceOverEnabled_unset: Optional<Boolean?> = Optional.Absent,
	val voiceover_unset: Optional<Boolean?> = Optional.Absent,
	val voiceOverEnabled: Optional<Boolean?> = Optional.Absent,
	val voiceover_inc: Optional<Double?> = Optional.Absent,
	val music_inc: Optional<Double?> = Optional.Absent,
	val music_unset: Optional<Boolean?> = Optional.Absent,
	val music: Optional<Double?> = Optional.Absent,
	val video_inc: Optional<Double?> = Optional.Absent,
	val voiceover: Optional<Double?> = Optional.Absent)
