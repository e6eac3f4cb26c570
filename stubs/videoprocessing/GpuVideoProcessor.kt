// Stand-in for the GL filter library's video processor (not served by any registry). Only what the
// app calls: it copies the input's video track into the output file, sample by sample with their
// times, reporting progress by sample time and ending in onCompleted (onFailed on an error). The
// filter's colouring is drawn by the device's OpenGL ES, which the host has not: frames pass as
// they are.
package videoprocessing

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import glfilter.GlFilter
import java.nio.ByteBuffer

enum class ScaleMode { PRESERVE_ASPECT_FIT }

class GpuVideoProcessor(private val inputPath: String, private val outputPath: String) {

    interface ProcessorListener {
        fun onCompleted()
        fun onFailed(exception: Exception)
        fun onProgress(d: Double)
    }

    private var listener: ProcessorListener? = null
    private var filter: GlFilter? = null
    @Volatile private var cancelled = false

    fun scaleMode(mode: ScaleMode) = this

    fun filter(filter: GlFilter) = apply { this.filter = filter }

    fun listener(listener: ProcessorListener) = apply { this.listener = listener }

    fun start() {
        Thread({
            try {
                process()
                if (!cancelled) listener?.onCompleted()
            } catch (e: Exception) {
                listener?.onFailed(e)
            } finally {
                (filter as? glfilter.GlLookUpTableFilter)?.releaseLookUpTable()
            }
        }, "GpuVideoProcessor").start()
    }

    fun cancel() {
        cancelled = true
    }

    private fun process() {
        val extractor = MediaExtractor()
        extractor.setDataSource(inputPath)
        val track = (0 until extractor.trackCount).first { extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)!!.startsWith("video/") }
        val format = extractor.getTrackFormat(track)
        val duration = if (format.containsKey(MediaFormat.KEY_DURATION)) format.getLong(MediaFormat.KEY_DURATION) else 0L
        extractor.selectTrack(track)
        val muxer = MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        val out = muxer.addTrack(format)
        muxer.start()
        val buffer = ByteBuffer.allocate(1 shl 20)
        val info = MediaCodec.BufferInfo()
        while (!cancelled) {
            val size = extractor.readSampleData(buffer, 0)
            if (size < 0) break
            info.set(0, size, extractor.sampleTime, extractor.sampleFlags)
            muxer.writeSampleData(out, buffer, info)
            if (duration > 0) listener?.onProgress(info.presentationTimeUs.toDouble() / duration)
            extractor.advance()
        }
        muxer.stop()
        muxer.release()
        extractor.release()
    }
}
