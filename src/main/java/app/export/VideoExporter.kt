/*
 * Renders the input video through an EGL window surface into the video encoder, feeds the audio
 * encoder with mixed PCM chunks, and writes both encoded tracks to one muxer. run creates the
 * encoder surface, builds the video decoder whose per-frame callback draws and timestamps each
 * frame, starts decoding and the audio encoder, then blocks in awaitFinished. Audio is pulled:
 * encoder input indices wait in pendingAudioIndices, and feedEncoders fills one whenever the scene
 * decoder and any background or overlay decoder each hold a full chunk. The step completes only
 * after both encoders report end of stream, and releaseResources runs whatever the outcome.
 */
package app.export

import logging.Logger
import android.content.Context
import android.media.MediaCodec
import android.media.MediaCodec.BUFFER_FLAG_END_OF_STREAM
import android.view.Surface
import app.files.AudioSequenceDecoder
import app.files.FileCacheConfig
import app.gl.EglCore
import app.gl.WindowSurface
import app.media.MediaUtils
import app.ui.SilenceDetector
import app.video.AudioEncoder
import app.video.MediaMuxerWriter
import app.video.VideoDecoder
import app.video.VideoEncoder
import app.video.errors.ProcessingErrors
import blog.selmetec.android.processingv2.exceptions.VideoProcessingException
import blog.selmetec.data.entity.common.OutputConfiguration
import java.io.File
import java.io.IOException
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.withLock
import kotlin.math.min

/** A processing step that renders the decoded input video through the encoder surface,
    mixes the scene, background and overlay audio, and muxes both tracks into the output file. */
class VideoExporter(
    outputFile: File,
    val context: Context,
    inputConfiguration: SceneConfig,
    outputConfiguration: OutputConfiguration,
    private val frameRate: Int,
) : ProcessingStep(outputFile, inputConfiguration) {
    private val muxer = MediaMuxerWriter(true, true, outputFile)
    /**
     * Lets only one caller fill an encoder input buffer at a time, since feedEncoders is reached
     * both from the audio encoder's input callback and from every decoder's onFinished callback.
     */
    private val encodingActive = AtomicBoolean(false)
    /**
     * Audio encoder input indices not yet filled; every access synchronizes on the list itself.
     */
    private val pendingAudioIndices = LinkedList<Int>()
    private val audioLevelMeter = SilenceDetector()

    private val videoPipeline: VideoEncoder = VideoEncoder(outputConfiguration, this::onFormatChanged, this::onOutputVideoBufferAvailable, frameRate)
    private val eglCore = EglCore(null, 1)
    /**
     * Scene audio decoder; for file sources the start offset is divided by 1000 before it is
     * passed on, and other sources get a temporary cache sized by their millis.
     */
    private val audioSource: AudioSequenceDecoder = AudioSequenceDecoder(inputConfiguration.sceneAudioConfigFiles.map {
        when (it) {
            is FileInputSource -> FileCacheConfig.createFileCachePolicy(it.inputFile, true, it.millis, it.startOffset / 1000, inputConfiguration.frameRate)
            else -> FileCacheConfig.createTemporaryCache(it.millis)
        }
    }, ErrorHandlerCallback { ProcessingErrors.storageFailure(it, context) }, 44100, 2, false, "")

    private val audioEncoder = AudioEncoder(this::onFormatChanged, this::onInputBufferAvailable, this::onOutputAudioBufferAvailable)

    /**
     * Background audio exists only when outputVideoFile is set; its decoded chunks land in
     * mixBuffer.
     */
    private val backgroundAudioSource = if (inputConfiguration.outputVideoFile != null)
        AudioSequenceDecoder(
            listOf(FileCacheConfig.createFileCache(inputConfiguration.outputVideoFile!!, inputConfiguration.millis, inputConfiguration.startTime)),
            ErrorHandlerCallback { ProcessingErrors.decodingFailure(it, context) }, 44100, 2, true, "")
    else
        null

    /**
     * Overlay audio exists only when sceneOverlays is set; its decoded chunks land in
     * backgroundBuffer.
     */
    private val overlayAudioSource = if (inputConfiguration.sceneOverlays != null) AudioSequenceDecoder(inputConfiguration.sceneOverlays!!.map {
        when (it) {
            is FileInputSource -> FileCacheConfig.createFileCacheWithLimit(it.inputFile, it.millis, 0, inputConfiguration.duration)
            else -> FileCacheConfig.createTemporaryCache(it.millis)
        }
    }, ErrorHandlerCallback { ProcessingErrors.processingFailure(it, context) }, 44100, 2, false, "")
    else null

    private val inputConfiguration: SceneConfig = inputConfiguration

    private val outputConfiguration = outputConfiguration
    /**
     * Both end-of-stream flags are written only under lock, and each encoder callback reads the
     * other's flag.
     */
    private var videoEos = false
    private var audioEos = false
    /**
     * Scratch buffers are reused across calls and reallocated only when absent or smaller than
     * AUDIO_BUFFER_CAPACITY.
     */
    private var mixBuffer: ByteArray? = null
    private var mixedBuffer: ByteArray? = null
    private var audioBuffer: ByteArray? = null
    private var backgroundBuffer: ByteArray? = null
    private var videoOutput: WindowSurface? = null
    private var muxerTrack: VideoDecoder? = null
    private var lastProgressUs = 0L

    /**
     * Audio and video both report here, so only a later time is forwarded and progress never goes
     * backward; with millis 10000000 and progressUs 2500000 the listener gets 0.25.
     */
    private fun updateProgress(progressUs: Long) {
        if (lastProgressUs < progressUs) {
            progressListener?.invoke(progressUs.toDouble() / inputConfiguration.millis)
            lastProgressUs = progressUs
        }
    }

    /**
     * Both encoders call this; the codec argument is ignored and the muxer is handed the current
     * formats of both encoders on each call.
     */
    private fun onFormatChanged(codec: MediaCodec) {
        muxer.startMuxer(
            videoPipeline.codec,
            videoPipeline.outputFormat,
            audioEncoder.codec,
            audioEncoder.outputFormat
        )
    }

    /**
     * Once cancelled, new indices are dropped, so no further audio is queued.
     */
    private fun onInputBufferAvailable(codec: MediaCodec, index: Int) {
        if (!isCancelled) {
            synchronized(pendingAudioIndices) { pendingAudioIndices.add(index) }
            feedEncoders()
        }
    }

    private fun onOutputAudioBufferAvailable(codec: MediaCodec, index: Int, info: MediaCodec.BufferInfo) {
        muxer.writeAudioSample(codec, index, info)
        // The end-of-stream flag is set after the final sample is written; setFinished gets the
        // video flag, so the step finishes only when both tracks have ended, and signalAll wakes
        // awaitFinished.
        if (info.flags and BUFFER_FLAG_END_OF_STREAM != 0) {
            lock.withLock {
                audioEos = true
                setFinished(videoEos)
                condition.signalAll()
            }
        }
    }

    private fun onOutputVideoBufferAvailable(codec: MediaCodec, index: Int, info: MediaCodec.BufferInfo) {
        muxer.writeVideoSample(codec, index, info)
        // Mirror of the audio path: finishing needs audioEos already set.
        if (info.flags and BUFFER_FLAG_END_OF_STREAM != 0) {
            lock.withLock {
                videoEos = true
                setFinished(audioEos)
                condition.signalAll()
            }
        }
    }

    /**
     * Fills at most one encoder input per call. Any missing precondition (no pending index, or a
     * source without a full chunk) returns early and leaves the index queued until the next
     * callback retries.
     */
    private fun feedEncoders() {
        var acquired = false
        try {
            val audioDataAvailable = audioSource.hasOutputContent(AUDIO_BUFFER_CAPACITY)
            val backgroundReady = backgroundAudioSource?.hasOutputContent(AUDIO_BUFFER_CAPACITY) ?: true
            if (synchronized(pendingAudioIndices) { pendingAudioIndices.isEmpty() } || !audioDataAvailable) return
            val overlaysReady = overlayAudioSource?.hasOutputContent(AUDIO_BUFFER_CAPACITY) ?: true
            if (!backgroundReady || !overlaysReady) return
            // Losing this race means another thread is already filling a buffer; this call simply
            // returns.
            if (!encodingActive.compareAndSet(false, true)) return
            acquired = true
            val audioIndex = synchronized(pendingAudioIndices) { pendingAudioIndices.poll() }
            val buffer = audioEncoder.getInputBuffer(audioIndex)
            // The timestamp is read before polling, so it marks the start of the chunk about to be
            // taken.
            val presentationTimeUs = audioSource.readTimeUs
            Logger.debug("AUDIO$presentationTimeUs")
            // The whole duration has been fed: signal end of stream to the audio encoder.
            if (presentationTimeUs >= inputConfiguration.millis) {
                // A zero-length buffer carrying the end-of-stream flag ends the audio track.
                audioEncoder.queueInput(audioIndex, 0, 0, 0L, BUFFER_FLAG_END_OF_STREAM)
                return
            }
            buffer.position(0)
            if (backgroundAudioSource != null) {
                if (mixBuffer?.size?.let { it < AUDIO_BUFFER_CAPACITY } ?: true) mixBuffer = ByteArray(AUDIO_BUFFER_CAPACITY)
                backgroundAudioSource.pollOutputBuffer(mixBuffer!!, AUDIO_BUFFER_CAPACITY)
            }
            if (audioBuffer?.size?.let { it < AUDIO_BUFFER_CAPACITY } ?: true) audioBuffer = ByteArray(AUDIO_BUFFER_CAPACITY)
            audioSource.pollOutputBuffer(audioBuffer!!, AUDIO_BUFFER_CAPACITY)
            if (overlayAudioSource != null) {
                if (backgroundBuffer?.size?.let { it < AUDIO_BUFFER_CAPACITY } ?: true) backgroundBuffer = ByteArray(AUDIO_BUFFER_CAPACITY)
                overlayAudioSource.pollOutputBuffer(backgroundBuffer!!, AUDIO_BUFFER_CAPACITY)
            }

            if (backgroundAudioSource != null || overlayAudioSource != null) {
                if (mixedBuffer?.size?.let { it < AUDIO_BUFFER_CAPACITY } ?: true) mixedBuffer = ByteArray(AUDIO_BUFFER_CAPACITY)

                // Quieter tracks are capped at 0.2 of their volume while another track is audible.
                when {
                    // Overlay only: scene audio and overlay are mixed without any volume change.
                    backgroundAudioSource == null -> {
                        audioEncoder.mixTwoBuffers(audioBuffer!!, backgroundBuffer!!, mixedBuffer!!)
                    }

                    // Background only: while the scene chunk is audible, the background is scaled
                    // by min(volume, 0.2), so volume 0.8 becomes 0.2 and 0.1 stays 0.1.
                    overlayAudioSource == null -> {
                        val backgroundVolume = backgroundAudioSource.getVolumeAtTime(backgroundAudioSource.readTimeUs)
                        if (!audioLevelMeter.isSilent(audioBuffer!!)) {
                            mixBuffer = MediaUtils.scaleVolume(mixBuffer!!, min(backgroundVolume, 0.2), mixBuffer!!.size)
                        }
                        audioEncoder.mixTwoBuffers(audioBuffer!!, mixBuffer!!, mixedBuffer!!)
                    }

                    else -> {
                        val backgroundVolume = backgroundAudioSource.getVolumeAtTime(backgroundAudioSource.readTimeUs)
                        // The background is lowered whenever either the scene or the overlay is
                        // audible.
                        if (!audioLevelMeter.isSilent(audioBuffer!!) || !audioLevelMeter.isSilent(backgroundBuffer!!)) {
                            mixBuffer = MediaUtils.scaleVolume(mixBuffer!!, min(backgroundVolume, 0.2), mixBuffer!!.size)
                        }
                        if (!audioLevelMeter.isSilent(backgroundBuffer!!)) {
                            // An audible overlay also lowers the scene audio, using the scene
                            // decoder's own volume at its read time.
                            val overlayVolume = audioSource.getVolumeAtTime(audioSource.readTimeUs)
                            audioBuffer = MediaUtils.scaleVolume(audioBuffer!!, min(overlayVolume, 0.2), audioBuffer!!.size)
                        }
                        audioEncoder.mixThreeBuffers(audioBuffer!!, mixBuffer!!, backgroundBuffer!!, mixedBuffer!!)
                    }
                }
            }

            // With no extra sources no mix happens, so the raw scene chunk is sent.
            val activeBuffer = when {
                backgroundAudioSource == null && overlayAudioSource == null -> audioBuffer!!
                else -> mixedBuffer!!
            }
            buffer.put(activeBuffer)
            // The size is always the full chunk, matching the bytes every source was required to
            // hold.
            audioEncoder.queueInput(audioIndex, 0, AUDIO_BUFFER_CAPACITY, presentationTimeUs, 0)
            updateProgress(presentationTimeUs)
            // The guard is released before the decoder buffers are emptied, so a callback
            // triggered by emptying can start the next chunk.
            encodingActive.set(false)
            // Emptying the consumed output lets each decoder produce its next chunk, whose
            // onFinished calls back into feedEncoders.
            audioSource.emptyDecoderOutputBuffer()
            overlayAudioSource?.emptyDecoderOutputBuffer()
            backgroundAudioSource?.emptyDecoderOutputBuffer()
        } catch (e: Exception) {
            Logger.error(e)
            // Errors are logged and swallowed; the guard is reset only if this call had taken it.
            if (acquired) encodingActive.set(false)
        }
    }

    @Throws(IOException::class)
    override fun run(): File {
        try {
            // The encoder returns its input surface through this reference, and EGL rendering
            // targets that surface.
            val surfaceRef = AtomicReference<Surface?>()
            videoPipeline.createEncoder(surfaceRef)
            videoOutput = WindowSurface(eglCore, surfaceRef.get(), true)
            // The first callback ends video encoder input when decoding ends; the second draws
            // each decoded frame onto the encoder surface.
            muxerTrack = VideoDecoder(
                inputConfiguration.inputVideoFile,
                outputConfiguration,
                videoOutput!!,
                context,
                { videoPipeline.signalEndOfInput() },
                { timeUs ->
                    videoOutput?.use { surface ->
                        surface.makeCurrent()
                        muxerTrack?.outputSurface?.startRendering()
                        muxerTrack?.outputSurface?.stopRendering()
                        // Multiplying by 1000 turns the microsecond frame time into the
                        // nanoseconds EGL presentation time expects.
                        surface.setPresentationTime(timeUs * 1000)
                        updateProgress(timeUs)
                        videoOutput?.swapBuffers()
                    }
                },
                0,
                inputConfiguration.millis
            )
            muxerTrack!!.start()
            audioEncoder.startEncoder()
            // Blocks until both end-of-stream callbacks have marked the step finished.
            awaitFinished()
        } catch (error: Throwable) {
            // Processing exceptions pass through unchanged; anything else is wrapped as an
            // encoding failure.
            when (error) {
                is VideoProcessingException -> throw error
                else -> throw ProcessingErrors.encodingFailure(error, context)
            }
        } finally {
            // Runs on success, failure and cancellation alike, so codecs, surfaces, decoders,
            // muxer and EGL context are all released.
            releaseResources()
        }
        return outputFile
    }

    /**
     * The video decoder and encoders go first, then the EGL surface, the audio decoders and the
     * muxer, and the EGL context last.
     */
    fun releaseResources() {
        muxerTrack?.release()
        audioEncoder.releaseAsync()
        videoPipeline.release()
        videoOutput?.releaseEglSurface()
        videoOutput?.release()
        audioSource.releaseDecoder()
        backgroundAudioSource?.releaseDecoder()
        overlayAudioSource?.releaseDecoder()
        muxer.releaseMuxer()
        eglCore.release()
    }

    /**
     * Setting isCancelled stops new audio indices being queued; stopping the decoders halts the
     * chunks and callbacks that drive feedEncoders.
     */
    override fun cancel() {
        isCancelled = true
        muxerTrack?.cancel()
        overlayAudioSource?.stopDecoder()
        audioSource.stopDecoder()
        backgroundAudioSource?.stopDecoder()
    }

    /**
     * Links decoder events to this exporter: a finished decode retries feeding, and an error is
     * logged and then thrown on the decoder's thread as the mapped exception.
     */
    private inner class ErrorHandlerCallback(private val errorHandler: (Throwable) -> Throwable): AudioSequenceDecoder.DecoderListener {
        override fun onFinished() = feedEncoders()

        override fun onError2(e: Exception) {
            Logger.error(e)
            if (e != null) {
                throw errorHandler(e)
            }
        }
    }

    private companion object {
        /**
         * Bytes of PCM per encoder input buffer; every source must hold this many before a chunk
         * is mixed.
         */
        private const val AUDIO_BUFFER_CAPACITY = 4096
    }
}
