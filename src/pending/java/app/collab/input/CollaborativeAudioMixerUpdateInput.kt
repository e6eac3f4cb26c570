package app.collab.input

import com.apollographql.apollo3.api.Optional

/**
 * Every field defaults to Optional.absent. A value and its _inc and _unset are separate
 * parameters, and nothing here forbids passing several together.
 */
data class CollaborativeAudioMixerUpdateInput(val video: Optional<List<CollaborativeAudioMixerUpdateVideoInput>> = Optional.absent,val video_unset: Optional<Boolean?> = Optional.absent,val voiceOverEnabled_unset: Optional<Boolean?> = Optional.absent,val voiceover_unset: Optional<Boolean?> = Optional.absent,val voiceOverEnabled: Optional<Boolean?> = Optional.absent,val voiceover_inc: Optional<Double?> = Optional.absent,val music_inc: Optional<Double?> = Optional.absent,val music_unset: Optional<Boolean?> = Optional.absent,val music: Optional<Double?> = Optional.absent,val video_inc: Optional<Double?> = Optional.absent,val voiceover: Optional<Double?> = Optional.absent)
