/*
 * process blocks its thread, feeding a MediaExtractor's samples into a MediaCodec decoder and
 * draining the output in one loop with 10 ms waits. The extractor and codec are released in
 * finally blocks even if decoding throws. samples is replaced only at the end, so it keeps its
 * previous value when no audio track is found or nothing was decoded.
 */
package audio

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import java.nio.ByteOrder
import kotlin.math.abs

/**
 * The waveform of an audio file (written from AudioWaveformView's calls): [process] decodes the
 * file's first audio track to 16-bit PCM and keeps the loudest sample of each of [numBins] equal
 * spans, scaled to 0..1, in [samples].
 */
class AudioRequest(private val location: String, private val numBins: Int) {

    var samples: List<Float> = emptyList()
        private set

    fun process() {
        val extractor = MediaExtractor()
        val peaks = ArrayList<Float>()
        try {
            extractor.setDataSource(location)
            val track = (0 until extractor.trackCount).firstOrNull {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio") == true
            } ?: return
            val format = extractor.getTrackFormat(track)
            extractor.selectTrack(track)
            val codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!)
            try {
                codec.configure(format, null, null, 0)
                codec.start()
                val info = MediaCodec.BufferInfo()
                var inputDone = false
                while (true) {
                    if (!inputDone) {
                        val index = codec.dequeueInputBuffer(10_000)
                        if (index >= 0) {
                            val size = extractor.readSampleData(codec.getInputBuffer(index)!!, 0)
                            // A negative size marks the end of input; the buffer is then queued
                            // empty with the end-of-stream flag so the decoder flushes.
                            inputDone = size < 0
                            codec.queueInputBuffer(index, 0, maxOf(size, 0), extractor.sampleTime,
                                if (inputDone) MediaCodec.BUFFER_FLAG_END_OF_STREAM else 0)
                            extractor.advance()
                        }
                    }
                    val index = codec.dequeueOutputBuffer(info, 10_000)
                    if (index >= 0) {
                        val pcm = codec.getOutputBuffer(index)!!.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
                        // Each 16-bit sample, channels interleaved, becomes one value: -16384
                        // gives 16384/32767, about 0.5.
                        while (pcm.hasRemaining()) peaks += abs(pcm.get().toFloat()) / Short.MAX_VALUE
                        codec.releaseOutputBuffer(index, false)
                        if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) break
                    } else if (inputDone && index == MediaCodec.INFO_TRY_AGAIN_LATER) break
                }
                codec.stop()
            } finally {
                codec.release()
            }
        } finally {
            extractor.release()
        }
        if (peaks.isEmpty()) return
        // For example, 1003 peaks in 8 bins gives span 125 and nine chunks; take keeps eight and
        // drops the 3-sample tail. With fewer peaks than bins, span is 1 and samples comes out
        // shorter than numBins.
        val span = maxOf(1, peaks.size / numBins)
        samples = peaks.chunked(span).take(numBins).map { it.max() }
    }
}
