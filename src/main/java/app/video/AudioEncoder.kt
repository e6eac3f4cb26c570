/*
 * Runs an asynchronous AAC encoder and forwards its callbacks to the three constructor lambdas.
 * Callers feed input through getInputBuffer and queueInput, and drain output from inside those
 * callbacks. startEncoder must run first, because it creates, configures and starts the codec. The
 * mix helpers add interleaved 16-bit little-endian PCM arrays sample by sample, and releaseAsync
 * stops and releases the codec away from the calling thread.
 */
package app.video

import android.media.MediaCodec
import android.media.MediaCodec.BufferInfo
import android.media.MediaCodecInfo
import android.media.MediaFormat
import app.files.CodecSelector
import logging.logg
import java.util.concurrent.Executors

class AudioEncoder(
    val formatChanged: (codec: MediaCodec) -> Unit,
    val inputBufferAvailable: (codec: MediaCodec, index: Int) -> Unit,
    val outputBufferAvailable: (codec: MediaCodec, index: Int, info: BufferInfo) -> Unit
) {
    /**
     * Set before formatChanged is invoked, so that callback can already read the new format here;
     * null until the codec reports one.
     */
    var outputFormat: MediaFormat? = null
    var codec: MediaCodec? = null
    private val codecSelector = CodecSelector()

    fun startEncoder(): MediaCodec? {
        // Returns null if no AAC encoder is found. The format asks for 44100 Hz stereo at 128 *
        // 1024 = 131072 bits per second, AAC-LC profile.
        val mediaCodecInfo = codecSelector.findEncoderForMimeType(MediaFormat.MIMETYPE_AUDIO_AAC) ?: return null
        val mediaFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 2).apply {
            setInteger(MediaFormat.KEY_BIT_RATE, 128 * 1024)
            setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
        }
        codec = MediaCodec.createByCodecName(mediaCodecInfo.name)
        // The callback is set before configure, as MediaCodec requires for asynchronous mode;
        // codec errors are only logged.
        codec?.setCallback(object : MediaCodec.Callback() {
            override fun onError(codec: MediaCodec, e: MediaCodec.CodecException) {
                e.logg()
            }

            override fun onInputBufferAvailable(codec: MediaCodec, index: Int) {
                this@AudioEncoder.codec = codec
                inputBufferAvailable(codec, index)
            }

            override fun onOutputBufferAvailable(codec: MediaCodec, index: Int, info: BufferInfo) {
                outputBufferAvailable(codec, index, info)
            }

            override fun onOutputFormatChanged(codec: MediaCodec, format: MediaFormat) {
                outputFormat = format
                formatChanged(codec)
            }

        })
        codec?.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        codec?.start()
        return codec
    }

    /**
     * Throws NullPointerException if no codec exists yet or the codec returns no buffer for this
     * index.
     */
    fun getInputBuffer(index: Int) = codec?.getInputBuffer(index)!!

    fun queueInput(index: Int, offset: Int, size: Int, presentationTimeUs: Long, flags: Int) {
        codec?.queueInputBuffer(index, offset, size, presentationTimeUs, flags)
    }

    /**
     * Shifts as Int and truncates back to Short, so 0xFF shifted left by 8 gives 0xFF00, read as
     * -256.
     */
    private fun shiftLeft(shiftee: Short, shift: Short): Short = (shiftee.toInt() shl shift.toInt()).toShort()
    private fun shiftRight(shiftee: Short, shift: Short): Short = (shiftee.toInt() shr shift.toInt()).toShort()

    // Adds the 16-bit little-endian samples of both buffers into output, without clipping
    fun mixTwoBuffers(bufferA: ByteArray, bufferB: ByteArray, output: ByteArray): ByteArray {
        // The bound comes from bufferA alone, rounded down to even, so bufferB and output must be
        // at least that long. Example: bytes 0x10,0x00 (16) and 0xF0,0xFF (-256 + 240 = -16) sum
        // to 0, written as 0x00,0x00; 0x7FFF plus 1 wraps to 0x8000.
        val offset = if (bufferA.size % 2 == 0) bufferA.size else bufferA.size - 1

        for (i in 0 until offset step 2) {
            val mixee = shiftLeft(bufferA[i + 1].toInt().and(0xFF).toShort(), 8)
                .plus(bufferA[i].toInt().and(0xFF)).toShort()
            val mixer = shiftLeft(bufferB[i + 1].toInt().and(0xFF).toShort(), 8)
                .plus(bufferB[i].toInt().and(0xFF)).toShort()
            val mixed = (mixer + mixee).toShort()
            output[i] = mixed.toByte()
            output[i + 1] = shiftRight(mixed, 8).toByte()
        }

        return output
    }

    // Adds the 16-bit little-endian samples of all three buffers into output, without clipping
    fun mixThreeBuffers(bufferA: ByteArray, bufferB: ByteArray, bufferC: ByteArray, output: ByteArray): ByteArray {
        val end = if (bufferA.size % 2 == 0) bufferA.size else bufferA.size - 1

        for (i in 0 until end step 2) {
            val firstHigh = shiftLeft(bufferA[i + 1].toInt().and(0xFF).toShort(), 8)
            val firstLow = bufferA[i].toInt().and(0xFF)
            val secondHigh = shiftLeft(bufferB[i + 1].toInt().and(0xFF).toShort(), 8)
            val secondLow = bufferB[i].toInt().and(0xFF)
            val thirdHigh = shiftLeft(bufferC[i + 1].toInt().and(0xFF).toShort(), 8)
            val thirdLow = bufferC[i].toInt().and(0xFF)
            // High parts and low bytes are summed separately, each truncated to 16 bits, then
            // combined; the result equals the three signed samples added modulo 65536.
            val high = (firstHigh + secondHigh + thirdHigh).toShort()
            val low = (firstLow + secondLow + thirdLow).toShort()
            val toWrite = (high + low).toShort()
            output[i] = toWrite.toByte()
            output[i + 1] = shiftRight(toWrite, 8).toByte()
        }

        return output
    }

    /**
     * Returns at once; shutdown lets the one submitted task finish and the thread end, and stop or
     * release errors are only logged.
     */
    fun releaseAsync() {
        val executor = Executors.newSingleThreadExecutor()
        executor.submit { releaseCodec(this) }
        executor.shutdown()
    }

    companion object {
        private fun releaseCodec(audioEncoder: AudioEncoder) {
            try {
                audioEncoder.codec?.stop()
                audioEncoder.codec?.release()
            } catch (error: Exception) {
                error.logg()
            }
        }
    }
}
