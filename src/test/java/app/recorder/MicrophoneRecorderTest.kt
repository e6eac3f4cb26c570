package app.recorder

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaCodec
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * A voice-over recorded from Robolectric's microphone through the app's recorder and AAC encoder:
 * the file is kept after release, and every frame carries a 7-byte ADTS header whose 13-bit length
 * covers header and payload, so the frames chain to the end of the file.
 */
@RunWith(RobolectricTestRunner::class)
class MicrophoneRecorderTest {
    private lateinit var out: File

    @Before
    fun setUp() {
        // The host has no AAC encoder here: a pass-through codec gives one output per input.
        ShadowMediaCodec.addEncoder("audio/mp4a-latm", ShadowMediaCodec.CodecConfig(4096, 4096) { input, output ->
            val n = minOf(input.remaining(), 200)
            val chunk = ByteArray(n)
            input.get(chunk)
            input.position(input.limit())
            output.put(chunk)
        })
        out = File.createTempFile("voiceover", ".aac")
        out.delete()
    }

    @After
    fun tearDown() {
        ShadowMediaCodec.clearCodecs()
        out.delete()
    }

    private fun record(stop: (MicrophoneRecorder) -> Unit) {
        val started = CountDownLatch(1)
        val recorder = MicrophoneRecorder(object : MicrophoneRecorder.RecorderCallback {
            override fun onStarted() = started.countDown()
            override fun onSplit() = Unit
        }, false)
        recorder.setSplitDuration(TimeUnit.MINUTES.toMicros(10))
        recorder.start(out.path)
        assertTrue(started.await(5, TimeUnit.SECONDS))
        recorder.setPaused(false)
        Thread.sleep(400)
        stop(recorder)
        Thread.sleep(600)
    }

    @Test
    fun releasedVoiceOverIsSavedAsAdtsFrames() {
        record { it.release() }

        val bytes = out.readBytes()
        assertTrue("no audio written", bytes.isNotEmpty())
        var pos = 0
        var frames = 0
        while (pos < bytes.size) {
            assertEquals(0xFF, bytes[pos].toInt() and 0xFF)
            assertEquals(0xF9, bytes[pos + 1].toInt() and 0xFF)
            assertEquals(0x50, bytes[pos + 2].toInt() and 0xFF)
            val length = ((bytes[pos + 3].toInt() and 0x03) shl 11) or
                ((bytes[pos + 4].toInt() and 0xFF) shl 3) or
                ((bytes[pos + 5].toInt() and 0xFF) ushr 5)
            assertEquals(207, length)
            pos += length
            frames++
        }
        assertEquals(bytes.size, pos)
        assertTrue(frames > 0)
    }

    @Test
    fun stoppedVoiceOverIsDiscarded() {
        record { it.stop() }

        assertTrue("cancelled recording left its file", !out.exists())
    }
}
