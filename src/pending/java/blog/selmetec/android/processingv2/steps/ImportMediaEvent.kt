/*
 * Merges a list of video segments into one encoded file, blending the frames near each segment
 * boundary through a transition renderer. Each segment is decoded into a shared offscreen EGL
 * surface, and each decoded frame is sorted by its time into one of three paths. A frame is drawn
 * straight to the encoder's window surface, kept in its own offscreen surface for the next
 * segment, or blended with a kept frame. The processing thread waits in block() until the decoder
 * reports the segment done, and only then starts the next segment. After the last segment the
 * encoder gets end of input, and its end-of-stream buffer marks the step finished.
 */
package blog.selmetec.android.processingv2.steps

import android.content.Context
import android.media.MediaCodec
import android.opengl.GLES20
import android.view.Surface
import app.gl.EglCore
import app.gl.OffscreenSurface
import app.gl.TextureCache
import app.gl.TransitionRenderer
import app.gl.WindowSurface
import logging.Logger
import app.video.MediaMuxerWriter
import app.video.VideoDecoder
import app.video.VideoEncoder
import app.video.errors.ProcessingErrors
import blog.selmetec.android.processingv2.exceptions.VideoProcessingException
import blog.selmetec.data.entity.common.OutputConfiguration
import java.io.File
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.math.min

/**
 * Frames of every segment run through one encoder and one muxer; the timestamps of later segments
 * are shifted by the summed trimEnd of earlier ones.
 */
class ImportMediaEvent(val outputConfiguration: OutputConfiguration, val context: Context, outputFile: File,
                       inputConfig: MergeVideosWithTransitionAndOffsetConfiguration): ProcessingStep(outputFile, inputConfig) {
    private var decoder: VideoDecoder? = null
    private val muxer = MediaMuxerWriter(false, true, outputFile)
    private val encoder = VideoEncoder(outputConfiguration, ::onFormatChanged, ::onOutputBufferAvailable)

    private val core = EglCore()
    private var windowSurface: WindowSurface? = null
    private val offscreenSurface = OffscreenSurface(core, outputConfiguration.width, outputConfiguration.height)
    /**
     * Kept end-of-segment frames, oldest first; each stays owned here until it is polled, copied
     * and released, or freed in release().
     */
    private val segmentOffscreenSurfaces: Queue<OffscreenSurface> by lazy { LinkedList<OffscreenSurface>() }
    /**
     * Output timestamps that still wait for their frame: first those of the kept frames, then
     * those of the current segment's transition frames, consumed two per blended pass.
     */
    private val renderTimes: Queue<Long> by lazy { LinkedList<Long>() }
    private var textureStore: TextureCache? = null
    private var videoRenderer: TransitionRenderer? = null
    /**
     * Sum of trimEnd over the finished segments, added to each decoder time to give the output
     * time.
     */
    private var soFar: Long = 0

    private val lock = ReentrantLock()
    private val condition = lock.newCondition()
    private var segmentDone = false

    /**
     * Parks the processing thread until the decoder's completion callback or cancel() signals. The
     * flag is reset on exit so that the next segment waits again. An interrupt is logged and ends
     * the wait early.
     */
    private fun block() {
        lock.withLock {
            try {
                while (!segmentDone && !cancelled) {
                    condition.await()
                }
            } catch (e: InterruptedException) {
                Logger.error(e)
            }
            segmentDone = false
        }
    }

    private fun reportProgress(position: Long) {
        // Reports a fraction of the total length; for example, position 1500 with millis 6000
        // gives 0.25.
        progressListener?.invoke(position.toDouble() / inputConfig.millis)
    }

    private fun onFormatChanged(codec: MediaCodec) {
        // Starts the muxer from the encoder's own output format, so video samples have a started
        // muxer to go to.
        muxer.startMuxer(encoder.codec, encoder.outputFormat,null,null)
    }

    private fun onOutputBufferAvailable(codec: MediaCodec, index: Int, bufferInfo: MediaCodec.BufferInfo) {
        muxer.writeVideoSample(codec, index, bufferInfo)
        // Only the end-of-stream buffer marks the step finished and wakes threads waiting on
        // finishedCondition.
        if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
            finishedLock.withLock {
                finished = true
                finishedCondition.signalAll()
            }
        }
    }

    override fun cancel() {
        // The flag stops the segment loop, and the signal frees a thread parked in block() even
        // when the decoder never calls back.
        cancelled = true
        decoder?.cancel()
        lock.withLock {
            condition.signalAll()
        }
    }

    fun release() {
        // Decoder and encoder go first, then every surface and texture, and the EGL core last,
        // because the surfaces were created on it.
        decoder?.release()

        encoder.release()
        windowSurface?.releaseEglSurface()
        windowSurface?.release()
        offscreenSurface.release()

        while (segmentOffscreenSurfaces.isNotEmpty()) {
            segmentOffscreenSurfaces.poll()?.release()
        }
        textureStore?.releaseAll()
        muxer.releaseMuxer()
        core.release()
    }

    override fun run(): File {
        CapturingRunnable.runner.runAndJoin({
            // The cast assumes the step was built with the transition configuration that the
            // constructor takes.
            val transitionConfig = inputConfig as MergeVideosWithTransitionAndOffsetConfiguration

            try {
                val encoderSurface = AtomicReference<Surface>()
                encoder.createEncoder(encoderSurface)
                // All encoder frames are drawn into this EGL window surface, which wraps the
                // encoder's input surface.
                windowSurface = WindowSurface(core, encoderSurface.get(), true)
                windowSurface?.use {
                    it.makeCurrent()
                    textureStore = TextureCache()
                    // One background texture at output size receives the pixels of each kept
                    // frame, so the renderer can blend it under the new frame.
                    textureStore!!.createTextures(
                        TextureCache.Texture(
                            "BACKGROUND_IMAGE_TEXTURE",
                            GLES20.GL_TEXTURE_2D,
                            -1,
                            outputConfiguration.width,
                            outputConfiguration.height
                        )
                    )
                }

                transitionConfig.transitionConfigs.forEachIndexed { index, codecInfo ->
                    if (cancelled) return@forEachIndexed
                    // Frees the previous segment's decoder before a new one is built on the same
                    // offscreen surface.
                    decoder?.release()


                    val rollingProgress = codecInfo.trimEnd
                    // Fixed when the segment starts: two output frames per kept surface. With 3
                    // kept frames it is 6, and it is the denominator of the blend fraction.
                    val queueTime = segmentOffscreenSurfaces.size * 2

                    val sourceConfig = codecInfo.sourceConfig
                    val sinkConfig = codecInfo.targetConfig

                    windowSurface?.use {
                        it.makeCurrent()
                        // Built again for each segment at the source fps; with no sourceConfig it
                        // is null and the blended draws do nothing.
                        videoRenderer = sourceConfig?.let { config -> TransitionRenderer(context, config.fps) }
                    }
                    decoder = VideoDecoder(codecInfo.file, outputConfiguration, offscreenSurface, context,
                        {
                            // decoding of this segment finished
                            lock.withLock {
                                segmentDone = true
                                condition.signalAll()
                            }
                            // Only the last segment ends encoder input; earlier segments just
                            // release block().
                            if (index == transitionConfig.transitionConfigs.size - 1) {
                                encoder.signalEndOfInput()
                            }
                        },
                        { time ->
                            // onRenderTime
                            Logger.debug("File offset ${codecInfo.trimStart} current time $time")


                            // This is a transition frame. It needs a kept frame from the previous
                            // segment, so the first segment never enters this path.
                            if (sourceConfig?.isBeforeEnd(time) == true && segmentOffscreenSurfaces.isNotEmpty()) {
                                // transition
                                offscreenSurface.use {
                                    it.makeCurrent()
                                    decoder?.outputSurface?.startRendering()
                                    decoder?.outputSurface?.stopRendering()
                                    it.swapBuffers()
                                }
                                // The current frame's time joins the queue behind the kept frames'
                                // times, so the output order stays chronological.
                                renderTimes.add(soFar + time)
                                val previousSurface = segmentOffscreenSurfaces.poll()
                                previousSurface?.use {localSurface ->
                                    localSurface.makeCurrent()
                                    textureStore?.bindTexture("BACKGROUND_IMAGE_TEXTURE")
                                    // Reads the kept surface, which is now current, into the
                                    // background texture.
                                    GLES20.glCopyTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, 0, 0, outputConfiguration.width, outputConfiguration.height, 0)
                                    textureStore?.unbindTexture("BACKGROUND_IMAGE_TEXTURE")
                                }
                                previousSurface?.release()

                                // After the poll, for example with queueTime 6: a pass leaving 2
                                // kept gives 2, which draws at 2/6 and 3/6; the next gives 4 (4/6,
                                // 5/6); the last gives 6 (1 and 7/6, capped to 1).
                                val remainingSurfaces = queueTime - segmentOffscreenSurfaces.size * 2
                                windowSurface?.use {
                                    it.makeCurrent()
                                    videoRenderer?.draw(
                                            decoder?.outputSurface!!.surfaceTexture,
                                            textureStore!!.getTexture("BACKGROUND_IMAGE_TEXTURE").id,
                                            decoder?.outputSurface!!.textureId,
                                            min(1f, remainingSurfaces.toFloat() / queueTime))

                                    // Each pass adds one time and takes two. Because the kept
                                    // frames' times sit in the queue first, both the kept and the
                                    // new timestamps get emitted, and the queue never runs out
                                    // while kept frames remain.
                                    val firstTime = renderTimes.poll()!!
                                    // Output time in milliseconds, scaled by 1000 for the EGL
                                    // presentation time.
                                    it.setPresentationTime(firstTime * 1000)
                                    reportProgress(firstTime)
                                    it.swapBuffers()

                                    videoRenderer?.draw(
                                            decoder?.outputSurface!!.surfaceTexture,
                                            textureStore!!.getTexture("BACKGROUND_IMAGE_TEXTURE").id,
                                            decoder?.outputSurface!!.textureId,
                                            min(1f, (remainingSurfaces + 1).toFloat() / queueTime))

                                    val secondTime = renderTimes.poll()!!
                                    it.setPresentationTime(secondTime * 1000)
                                    reportProgress(secondTime)
                                    it.swapBuffers()
                                }
                            } else if (sinkConfig?.isWithinTolerance(rollingProgress, time) == true) {
                                // frame kept for the next segment's transition
                                val segmentSurface = OffscreenSurface(core, outputConfiguration.width, outputConfiguration.height)
                                segmentSurface.use {
                                    it.makeCurrent()
                                    decoder?.outputSurface?.startRendering()
                                    decoder?.outputSurface?.stopRendering()
                                    it.swapBuffers()
                                }
                                segmentOffscreenSurfaces.add(segmentSurface)
                                renderTimes.add(soFar + time)
                            } else {
                                offscreenSurface.use {
                                    it.makeCurrent()
                                    decoder?.outputSurface?.startRendering()
                                    decoder?.outputSurface?.stopRendering()
                                    it.swapBuffers()
                                }
                                // A plain frame is stamped at soFar plus its decoder time; for
                                // example, with 5000 done, time 200 becomes 5200.
                                windowSurface?.use {
                                    it.makeCurrent()
                                    decoder?.outputSurface?.stopRendering()
                                    it.setPresentationTime((soFar + time) * 1000)
                                    reportProgress((soFar + time))
                                    it.swapBuffers()
                                }
                            }
                        }, codecInfo.trimStart, rollingProgress)
                    decoder?.start()
                    // Waits until the decoder finishes this segment, so that soFar and the kept
                    // surfaces are settled before the next segment starts.
                    block()
                    // The segment adds its trimEnd, not its decoded length, to the timeline.
                    soFar += rollingProgress
                }

                awaitFinished()
            } catch (throwable: Throwable) {
                if (throwable !is VideoProcessingException) {
                    // Any other failure is wrapped as a write failure, and
                    // VideoProcessingException passes unchanged. The finally block releases
                    // resources on both paths.
                    throw ProcessingErrors.writeFailure(throwable, context)
                } else {
                    throw throwable
                }
            } finally {
                release()
            }

            awaitFinished()
        }, ImportMediaEvent::class.java.name)

        return outputFile
    }
}
