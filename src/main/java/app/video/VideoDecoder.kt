/*
 * Decodes the video track of a file, optionally limited to a time window, onto a shader-backed
 * output surface. start picks the first video track and seeks to the start time. It sizes the
 * output rectangle from the track's rotation, then has RenderSetupHandler build the surface on the
 * main looper and DecoderHandler build the codec on its own HandlerThread, each blocking until
 * done. The codec then runs asynchronously: codecCallback feeds extractor samples in, reports each
 * rendered frame through onFrameReady and calls onEndOfStream when end of stream reaches the
 * output.
 */
package app.video

import logging.Logger
import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.os.HandlerThread
import android.os.Looper
import app.gl.EglSurface
import app.media.MediaUtils
import blog.selmetec.data.entity.common.OutputConfiguration
import java.io.File
import java.util.concurrent.Executors

class VideoDecoder(
    private val inputFile: File,
    private val outputConfiguration: OutputConfiguration,
    private val renderer: EglSurface?,
    private val context: Context,
    val onEndOfStream: () -> Unit,
    val onFrameReady: ( Long ) -> Unit,
    val startTimeUs: Long = 0,
    val endTimeUs: Long = 0
)
{
    private var extractor: MediaExtractor

    private var started = false
    var outputEos: Boolean = false
    /**
     * The thread is started here, during construction, so its looper exists when codecHandler is
     * created on the next line.
     */
    private val decodeThread = HandlerThread("Decoder Handler Thread ${inputFile.path}")
        .apply { this.start() }
    private val codecHandler = DecoderHandler( decodeThread.looper )
    private val setupHandler = RenderSetupHandler( Looper.getMainLooper(), renderer )

    private var running = true
    private var cancelled = false
    // Indicates if we've reached end of stream in the input
    // This happens when the end of the file is hit or the
    // sub-section of the file is complete
    private var inputEos = false

    private fun createExtractor(): MediaExtractor {
        val extractor = MediaExtractor()
        extractor.setDataSource(inputFile.path)
        return extractor
    }

    /**
     * Selects and returns the index of the first track whose format is video, or -1 when there is
     * none.
     */
    private fun selectVideoTrack(): Int {
        for (i in 0 until extractor.trackCount) {
            val format = extractor.getTrackFormat(i)
            if (MediaUtils.isVideoFormat(format)) {
                extractor.selectTrack(i)
                return i
            }
        }
        return -1
    }

    val outputSurface: VideoSurfaceHolder? get() = setupHandler.outputSurface

    init {
        extractor = createExtractor()
    }
    
    private val codecCallback = object : MediaCodec.Callback() {
        override fun onError(codec: MediaCodec, e: MediaCodec.CodecException) {
            Logger.error(e)
        }

        override fun onInputBufferAvailable(codec: MediaCodec, index: Int) {
            try {
                // Once the input has ended, every further input buffer
                // is handed back with the end of stream flag
                if (inputEos) {
                    codec.queueInputBuffer(index, 0, 0, 0,
                        MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                    return
                }

                // Each call reads the sample at the extractor's current position and advances past
                // it, so one input buffer holds one sample.
                val inputBuffer = codec.getInputBuffer(index)!!
                val size = extractor.readSampleData(inputBuffer, 0)
                // Timestamps are shifted so startTimeUs becomes zero: with startTimeUs 2000000 a
                // sample at 2500000 is queued at 500000. Samples before the start, read because
                // the seek went to an earlier sync frame, get negative pts.
                val pts = extractor.sampleTime - startTimeUs
                val flags = extractor.sampleFlags
                // Samples before the start are still queued because the frames after a sync point
                // depend on them; the end-of-stream check below is skipped for them.
                if (extractor.sampleTime < startTimeUs && size >= 0) {
                    Logger.debug(" " + extractor.sampleTime + " " + startTimeUs)
                    codec.queueInputBuffer(
                        index, 0, size, pts, flags )
                    extractor.advance()
                    return
                }

                // A negative size means the extractor has no more samples, so nothing is queued
                // and advance below returns false.
                if( size >=  0 ) {
                    codec.queueInputBuffer(
                        index, 0, size, pts, flags
                    )
                }

                // An endTimeUs of 0 means no limit; otherwise it is compared against the shifted
                // pts, and the next input buffer then carries the end-of-stream flag.
                inputEos = !extractor.advance() ||
                        endTimeUs > 0 && pts >= endTimeUs
            }
            catch ( e: Throwable ) {
                Logger.error( e )
            }
        }

        override fun onOutputBufferAvailable(
            codec: MediaCodec,
            index: Int,
            info: MediaCodec.BufferInfo
        ) {
            try {
                if (cancelled) {
                    return
                }
                // Codec-config buffers hold no picture, so they are handed back without rendering.
                if (info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) {
                    codec.releaseOutputBuffer(index, false)
                    return
                }

                val render = info.size != 0
                codec.releaseOutputBuffer(index, render)
                // Frames with a negative timestamp precede startTimeUs; they are rendered to the
                // surface but not reported.
                if( render && info.presentationTimeUs >= 0 ) {
                    onFrameReady(info.presentationTimeUs)
                }
                // The end-of-stream flag can arrive on a buffer that also carried a frame, so it
                // is checked after the frame is handled.
                if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                    outputEos = true
                    onEndOfStream()
                }
            }
            catch ( e:Throwable ) {
                Logger.error( e )
            }
        }

        override fun onOutputFormatChanged(
            codec: MediaCodec,
            format: MediaFormat
        ) {
        }
    }

    private fun releaseResources() {
        // Each step has its own try so a failed stop still lets release and the thread shutdown
        // run.
        try {
            codecHandler.codec?.stop()
        }
        catch( e: Throwable ) {
            Logger.error( e )
        }
        try {
            codecHandler.codec?.release()
        }
        catch( e: Throwable ) {
            Logger.error( e )
        }
        try {
            decodeThread.quitSafely()
        }
        catch( e: Throwable ) {
            Logger.error( e )
        }
    }

    fun cancel() {
        cancelled = true
    }

    /**
     * Blocks the calling thread through both prepare calls; returns the started codec, or null
     * when no decoder could be set up.
     */
    fun start(): MediaCodec? {
        started = true
        val trackNumber = selectVideoTrack()
        val format = extractor.getTrackFormat( trackNumber )
        // SEEK_TO_PREVIOUS_SYNC lands on the sync frame at or before startTimeUs so the decoder
        // can rebuild the first wanted frame.
        extractor.seekTo( startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC )

        val width = format.getInteger( MediaFormat.KEY_WIDTH )
        val height = format.getInteger( MediaFormat.KEY_HEIGHT )

        val rotation = if (format.containsKey(MediaFormat.KEY_ROTATION)) {
            format.getInteger(MediaFormat.KEY_ROTATION)
        } else {
            0
        }

        // For rotations of 90 & 270 (i.e. both side pointing up or down) the portrait and landscape
        // sizes are reversed
        val rectRight = if( rotation == 0 || rotation == 180 ) width else height
        // For example a 1920x1080 track with rotation 90 gives rectRight 1080 and rectBottom 1920.
        val rectBottom = if( rotation == 0 || rotation == 180 ) height else width
        setupHandler.prepare(
            outputConfiguration.width.toFloat(),
            outputConfiguration.height.toFloat(),
            rectRight.toFloat(),
            rectBottom.toFloat(),
            context
        )

        // Requires that a surface was built, which needs a non-null renderer; otherwise this
        // throws.
        val outputSurface = setupHandler.outputSurface!!
        codecHandler.prepare( format, outputSurface.surface, codecCallback )
        codecHandler.codec?.start()
        return codecHandler.codec
    }

    fun release() {
        outputSurface?.release()
        try {
            extractor.release()
        }
        catch( e:Throwable ) {
            Logger.error( e )
        }
        // The surface and extractor are freed on the caller's thread, while codec stop, release
        // and thread shutdown run on a one-shot executor so the caller does not block; shutdown
        // still lets the submitted task finish.
        val executor = Executors.newSingleThreadExecutor()
        executor.submit {
            releaseResources()
        }
        executor.shutdown()
    }
}
