/*
 * Checks how mixer volumes map to stored levels. Every volume from 0 to 100 must read back as the
 * same integer. 100, 0 and 50 must be stored as 6, -6 and 0.
 */
package blog.selmetec.data.colaboration.models

import org.junit.Assert.assertEquals
import org.junit.Test

/** The project's mixer volumes (0..100) stored as levels (-6..6) and read back. */
class CollaborativeAudioMixerTest {
    @Test
    fun everyVolumeReadsBackAsStored() {
        // All 101 values are tried, so a rounding loss at any single step would fail. Voice-over
        // runs the opposite way, so each pass checks two different values.
        for (volume in 0..100) {
            val mixer = CollaborativeAudioMixer.createCollaborativeAudioMixer(volume, 100 - volume, volume, true)
            assertEquals(volume, mixer.musicVolume)
            assertEquals(100 - volume, mixer.voiceOverVolume)
            assertEquals(volume, mixer.videoVolume)
        }
    }

    @Test
    fun volumesMapOntoTheMixerLevels() {
        // 100 becomes level 6.0, 0 becomes -6.0, and the middle value 50 becomes 0.0.
        val mixer = CollaborativeAudioMixer.createCollaborativeAudioMixer(100, 0, 50, false)
        assertEquals(6.0, mixer.music!!, 1e-9)
        assertEquals(-6.0, mixer.voiceover!!, 1e-9)
        assertEquals(0.0, mixer.video!!, 1e-9)
        assertEquals(false, mixer.voiceOverEnabled)
    }
}
