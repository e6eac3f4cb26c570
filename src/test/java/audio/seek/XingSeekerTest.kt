/*
 * Parses Xing header frames built in memory and checks the seeker's duration, seek positions and
 * data end, both with and without a table of contents.
 */
package audio.seek

import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.MpegAudioUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class XingSeekerTest {

    private val header = MpegAudioUtil.Header().apply {
        samplesPerFrame = 1152
        sampleRate = 44100
        frameSize = 417
    }

    private fun xingFrame(flags: Int, frames: Int, dataSize: Int = 0, toc: Boolean = false): ParsableByteArray {
        val out = java.io.ByteArrayOutputStream()
        val data = java.io.DataOutputStream(out)
        data.writeInt(flags)
        data.writeInt(frames)
        if (toc) {
            data.writeInt(dataSize)
            // This is a linear table: entry i is i percent of 256, so entry 50 is 128, which is
            // half the data.
            for (i in 0 until 100) data.writeByte(i * 256 / 100)
        }
        return ParsableByteArray(out.toByteArray())
    }

    @Test
    fun tableOfContentsMapsTimeToBytesAndBack() {
        // The frame sits at position 1000 with a data size of 100000. Halfway in time maps to 1000
        // + 128/256 × 100000 = 51000, and the data ends at 1000 + 100000 = 101000.
        val seeker = XingSeeker.parseXing(-1, 1000, header, xingFrame(7, 1000, 100_000, toc = true))!!

        // 1000 frames of 1152 samples at 44.1 kHz
        assertEquals(26_122_448L, seeker.durationUs)
        val middle = seeker.getSeekPoints(seeker.durationUs / 2).first
        assertEquals(1000L + 50_000L, middle.position)
        assertEquals(seeker.durationUs * 50 / 100, seeker.getTimeUs(middle.position))
        assertEquals(101_000L, seeker.dataEndPosition)
    }

    @Test
    fun withoutTableOnlyTheStartCanBeSought() {
        val seeker = XingSeeker.parseXing(-1, 1000, header, xingFrame(1, 1000))!!

        assertFalse(seeker.isSeekable)
        assertEquals(0L, seeker.getTimeUs(60_000))
        // Without a table, any seek goes to the byte after this 417-byte frame, 1000 + 417. A
        // frame count of zero gives no seeker at all.
        assertEquals(1000L + 417L, seeker.getSeekPoints(5_000_000).first.position)
        assertNull(XingSeeker.parseXing(-1, 1000, header, xingFrame(1, 0)))
    }
}
