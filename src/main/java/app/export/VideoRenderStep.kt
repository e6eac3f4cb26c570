/*
 * Renders one scene into a video file by drawing each frame with OpenGL onto the encoder's input
 * surface and muxing the encoded output. run creates the encoder, wraps its surface in an EGL
 * window surface and builds the overlay compositor. It then loops over frames, clearing the
 * background, drawing overlays and swapping buffers. Encoder callbacks start the muxer when the
 * format changes and write each output sample; the end-of-stream sample sets the inherited
 * finished flag under lock. cancel sets a flag the frame loop checks, and releaseResources runs in
 * a finally block after every run.
 */
package app.export

import android.content.Context
import android.media.MediaCodec
import android.opengl.GLES20
import android.view.Surface
import logging.Logger
import app.gl.EglCore
import app.gl.OverlayCompositor
import app.gl.WindowSurface
import app.lottie.text.TimeUnits
import app.video.MediaMuxerWriter
import app.video.VideoEncoder
import app.video.errors.ProcessingErrors
import blog.selmetec.android.processingv2.exceptions.ProcessingStoppedException
import blog.selmetec.android.processingv2.exceptions.VideoProcessingException
import blog.selmetec.data.entity.common.OutputConfiguration
import font.ComponentFactory
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.withLock

class VideoRenderStep(
    val outputConfiguration: OutputConfiguration,
    val context: Context,
    val lottieDelegate: ComponentFactory,
    outputFile: File,
    input: SceneInputSource,
    overlays: List<OverlayLayout>,
    outputTarget: OutputTarget?
) : ProcessingStep(
    outputFile = outputFile,
    inputConfig = input,
    overlays = overlays,
    lutConfig = outputTarget
) {
    private val muxer = MediaMuxerWriter(
        false,
        true,
        outputFile
    )

    private val encoder: VideoEncoder = VideoEncoder(
        outputConfiguration = outputConfiguration,
        formatChanged = ::onFormatChanged,
        outputBufferAvailable = ::onOutputBufferAvailable
    )

    private val eglCore = EglCore()
    /**
     * Null until run wraps the encoder's input surface; it stays null if encoder creation throws.
     */
    private var surfaceRenderer: WindowSurface? = null
    /**
     * Assigned inside run once the EGL context is current, so any cleanup must check isInitialized
     * first.
     */
    private lateinit var overlayRender: OverlayCompositor

    /**
     * Reports progress based on how much of the current scene has been processed.
     *
     * @param frameIndex  The index of the frame being currently processed (0-based)
     * @param frameCount  Index of the last frame to export
     */
    private fun reportProgress(frameIndex: Int, frameCount: Int) {
        // Progress reaches 1.0 on the last frame because the loop's upper bound is inclusive: with
        // frameCount 90, frame 45 reports 0.5.
        progressListener?.invoke(frameIndex / frameCount.toDouble())
    }

    /**
     * Draws the background color for the export render
     */
    private fun drawBackground(sceneIndex: Int) {
        // Unpacks the low 24 bits of sceneIndex as RGB. For example, 0xFF8000 gives red 1.0, green
        // 128/255 and blue 0.
        GLES20.glClearColor(
            (sceneIndex shr 16 and 0xFF) / 255.0f,
            (sceneIndex shr 8 and 0xFF) / 255.0f,
            (sceneIndex and 0xFF) / 255.0f,
            1.0f
        )
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

        // The viewport covers the full output size, so the overlay drawing that follows fills the
        // whole frame.
        GLES20.glViewport(0, 0, outputConfiguration.width, outputConfiguration.height)
    }

    private fun onFormatChanged(encoder: MediaCodec) {
        // Starts the muxer with a video track only. The format is read from the VideoEncoder field
        // rather than from the MediaCodec argument.
        muxer.startMuxer(
            videoCodec = encoder,
            videoMediaFormat = this.encoder.outputFormat,
            audioCodec = null,
            audioMediaFormat = null
        )
    }

    private fun onOutputBufferAvailable(
        encoder: MediaCodec,
        bufferIndex: Int,
        bufferInfo: MediaCodec.BufferInfo
    ) {
        muxer.writeVideoSample(
            mediaCodec = encoder,
            i = bufferIndex,
            bufferInfo = bufferInfo
        )

        // Only the end-of-stream sample ends the wait; the sample itself is still written first.
        if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
            lock.withLock {
                finished = true
                condition.signalAll()
            }
        }
    }

    fun releaseResources() {
        encoder.release()
        // The guard avoids an uninitialized-property error when compositor construction threw or
        // was never reached.
        if (::overlayRender.isInitialized) overlayRender.release()
        // The EGL surface is released before eglCore, which owns the display and context it
        // belongs to.
        surfaceRenderer?.releaseEglSurface()
        surfaceRenderer?.release()
        muxer.releaseMuxer()
        eglCore.release()
    }

    override fun cancel() {
        // The frame loop checks this flag at the top of each frame and stops by throwing
        // ProcessingStoppedException.
        cancelled = true
        encoder.requestStop()
        muxer.cancel()
    }

    override fun run(): File {
        CapturingRunnable.runAndJoin({
            val sceneInputConfiguration = (inputConfig as SceneInputSource)
            try {
                try {
                    val surfaceReference = AtomicReference<Surface?>()
                    // createEncoder stores the codec's input Surface in the reference, which
                    // becomes the EGL window target.
                    encoder.createEncoder(surfaceReference)
                    surfaceRenderer = WindowSurface(eglCore, surfaceReference.get(), true)
                    // makeCurrent must run before any GL call, including the compositor setup and
                    // the per-frame drawing.
                    surfaceRenderer?.use { surfaceRenderer ->
                        surfaceRenderer.makeCurrent()

                        try {
                            overlayRender = OverlayCompositor(
                                outputConfiguration,
                                context,
                                overlays,
                                lottieDelegate
                            )
                            overlayRender.releaseFrameBitmaps()
                        } catch (t: Throwable) {
                            throw ProcessingErrors.sceneExportFailure(
                                error = t,
                                context = context,
                                sceneName = sceneInputConfiguration.sceneName,
                                index = sceneInputConfiguration.durationMs
                            )
                        }

                        val frameSize = TimeUnits.fromMillis(inputConfig.millis)
                        // The range is inclusive, so frameSize + 1 frames are drawn.
                        for (frame in 0..frameSize) {
                            if (cancelled) {
                                throw ProcessingStoppedException()
                            }
                            drawBackground(sceneInputConfiguration.sceneIndex)
                            try {
                                // Overlay time is the frame's presentation time in microseconds
                                overlayRender.drawAt(TimeUnits.fromFrames(frame) / 1000)
                            } catch (t: Throwable) {
                                throw ProcessingErrors.sceneExportFailure(
                                    error = t,
                                    context = context,
                                    sceneName = sceneInputConfiguration.sceneName,
                                    index = sceneInputConfiguration.durationMs
                                )
                            }
                            reportProgress(frame, frameSize)
                            // The timestamp is set before swapBuffers so that it is attached to
                            // the frame being submitted to the encoder.
                            surfaceRenderer.setPresentationTime(TimeUnits.fromFrames(frame))
                            surfaceRenderer.swapBuffers()
                        }
                    }
                    // Lets the encoder flush its output and emit end-of-stream, which
                    // onOutputBufferAvailable turns into finished.
                    encoder.signalEndOfInput()

                    awaitFinished()
                } catch (e: ProcessingStoppedException) {
                    Logger.log(e)
                } catch (t: Throwable) {
                    // Errors that are already VideoProcessingException, such as those raised
                    // inside the loop, pass through unchanged; any other error is wrapped.
                    if (t is VideoProcessingException) throw t

                    throw ProcessingErrors.sceneFrameFailure(
                        error = t,
                        context = context,
                        sceneName = sceneInputConfiguration.sceneName,
                        index = sceneInputConfiguration.durationMs
                    )
                }
            } finally {
                // Runs on success, cancellation and failure alike.
                releaseResources()
            }
        }, VideoRenderStep::class.java.name)
        return outputFile
    }
}
