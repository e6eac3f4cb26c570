package app.collab.input

import app.collab.model.Optional2

/**
 * Every field defaults to Optional2.absent. A value and its _inc and _unset are separate
 * parameters, and nothing here forbids passing several together.
 */
data class CollaborativeAudioMixerUpdateInput(val video: Optional2<List<CollaborativeAudioMixerUpdateVideoInput>> = Optional2.absent,val video_unset: Optional2<Boolean?> = Optional2.absent,val voiceOverEnabled_unset: Optional2<Boolean?> = Optional2.absent,val voiceover_unset: Optional2<Boolean?> = Optional2.absent,val voiceOverEnabled: Optional2<Boolean?> = Optional2.absent,val voiceover_inc: Optional2<Double?> = Optional2.absent,val music_inc: Optional2<Double?> = Optional2.absent,val music_unset: Optional2<Boolean?> = Optional2.absent,val music: Optional2<Double?> = Optional2.absent,val video_inc: Optional2<Double?> = Optional2.absent,val voiceover: Optional2<Double?> = Optional2.absent)
