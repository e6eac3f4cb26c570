/*
 * Runs PsSeeker over an in-memory program stream and checks the duration it derives from
 * pack-header clock values. durationOf gives the seeker a fresh input at each position it asks for
 * until it reports reaching the start, then reads durationUs.
 */
package media.mpeg

import androidx.media3.extractor.DefaultExtractorInput
import androidx.media3.extractor.PositionHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PsSeekerTest {

    /** A pack header (start code 0x000001BA) carrying the 90 kHz clock value [scr]. */
    private fun packHeader(scr: Long): ByteArray = byteArrayOf(
        0, 0, 1, 0xBA.toByte(),
        (0x44 or ((scr shr 30 and 7).toInt() shl 3) or (scr shr 28 and 3).toInt()).toByte(),
        (scr shr 20 and 0xFF).toByte(),
        (((scr shr 15 and 0x1F).toInt() shl 3) or 4 or (scr shr 13 and 3).toInt()).toByte(),
        (scr shr 5 and 0xFF).toByte(),
        (((scr and 0x1F).toInt() shl 3) or 4).toByte(),
        1, 0, 0, 3
    )

    private fun durationOf(stream: ByteArray): Long {
        val seeker = PsSeeker()
        val holder = PositionHolder()
        var position = 0L
        // Each round builds a new input at the current position. A return of 1 means the seeker
        // wants another offset, and the holder's position becomes the next one.
        while (!seeker.isReachedStart) {
            val from = position.toInt()
            val input = DefaultExtractorInput({ buffer, offset, length ->
                val count = minOf(length, stream.size - from)
                if (count <= 0) -1 else { System.arraycopy(stream, from, buffer, offset, count); count }
            }, position, stream.size.toLong())
            if (seeker.readSeekPosition(input, holder) == 1) position = holder.position
        }
        return seeker.durationUs
    }

    @Test
    fun durationIsTheClockDistanceBetweenTheFirstAndLastPack() {
        val stream = ByteArray(60_000)
        packHeader(90_000).copyInto(stream, 0)
        packHeader(90_000 * 11).copyInto(stream, 30_000)
        packHeader(90_000 * 13 + 45_000).copyInto(stream, 55_000)

        // At 90 kHz the first pack is 90,000 ticks, or 1 s, and the last is 1,215,000 ticks, or
        // 13.5 s, so the duration is 12.5 s.
        assertEquals(12_500_000L, durationOf(stream))
    }

    @Test
    fun streamWithoutPackHeadersHasNoDuration() {
        // Long.MIN_VALUE + 1 is media3's C.TIME_UNSET, so with no pack header the duration stays
        // unset.
        assertEquals(-9223372036854775807L, durationOf(ByteArray(30_000)))
    }
}
