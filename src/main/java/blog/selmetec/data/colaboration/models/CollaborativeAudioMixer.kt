package blog.selmetec.data.colaboration.models

import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.annotations.Ignore
import kotlin.math.roundToInt

/**
 * Written from its callers: the project's mixer levels (-6..6) for music, scene video and
 * voiceover. The app's volumes (0..100) map linearly onto them: -6 is 0, 0 is 50, 6 is 100.
 */
class CollaborativeAudioMixer() : EmbeddedRealmObject {
    var music: Double? = null
    var video: Double? = null
    var voiceOverEnabled: Boolean? = null
    var voiceover: Double? = null

    @Ignore
    var musicVolume: Int
        get() = volumeOf(music)
        set(value) {
            music = levelOf(value)
        }

    @Ignore
    var videoVolume: Int
        get() = volumeOf(video)
        set(value) {
            video = levelOf(value)
        }

    @Ignore
    var voiceOverVolume: Int
        get() = volumeOf(voiceover)
        set(value) {
            voiceover = levelOf(value)
        }

    companion object {
        // Rounded, so a volume stored as a level reads back as the same volume.
        private fun volumeOf(level: Double?): Int = ((((level ?: 0.0) + 6.0) / 12.0) * 100).roundToInt()

        private fun levelOf(volume: Int): Double = volume / 100.0 * 12.0 - 6.0

        fun createCollaborativeAudioMixer(
            musicVolume: Int,
            voiceOverVolume: Int,
            videoVolume: Int,
            voiceOverEnabled: Boolean
        ): CollaborativeAudioMixer = CollaborativeAudioMixer().apply {
            this.musicVolume = musicVolume
            this.voiceOverVolume = voiceOverVolume
            this.videoVolume = videoVolume
            this.voiceOverEnabled = voiceOverEnabled
        }
    }
}
