/*
 * Concatenates the clips of a MergeConfiguration into one video, blending each clip's opening
 * frames with buffered tail frames of the previous clip. Each clip is decoded frame by frame. A
 * per-frame callback takes one of three paths: it sends the frame to the encoder's input surface,
 * holds it back as a tail frame, or draws it with TransitionRenderer over a tail frame that has
 * been copied into a background texture. Clips run one at a time, and the loop waits on lock2
 * until the decoder's done callback fires. Encoded output goes to the muxer, and the end-of-stream
 * buffer releases awaitFinished.
 */
package app.export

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
import app.media.MediaUtils2.getFileDuration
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

class VideoMergeTransition(val outputConfiguration: OutputConfiguration, val context: Context, outputFile: File, inputConfig: MergeConfiguration)
    : ProcessingStep(outputFile, inputConfig) {

    /**
     * Receives every encoded buffer from onOutputBufferAvailable and is started by
     * onFormatChanged.
     */
    private val muxer = MediaMuxerWriter(false, true, outputFile)
    /**
     * Tail frames of the current clip, each held in its own OffscreenSurface and used oldest first
     * by the next clip's transition. Any that are left over are released in release.
     */
    private val pendingFrames: Queue<OffscreenSurface> by lazy { LinkedList<OffscreenSurface>() }
    /**
     * Output times waiting to be stamped, in FIFO order, so tail-frame times come out before the
     * next clip's times.
     */
    private val readyFrames: Queue<Long> by lazy { LinkedList<Long>() }
    private val videoCodec = VideoEncoder(
        outputConfiguration, ::onFormatChanged, ::onOutputBufferAvailable
    )

    private val eglCore = EglCore()
    private val windowSurface = OffscreenSurface(eglCore, outputConfiguration.width, outputConfiguration.height)

    private val lock2 = ReentrantLock()
    private val condition2 = lock2.newCondition()
    /**
     * Set by the decoder's done callback and cleared by awaitCondition, so each clip waits for its
     * own completion.
     */
    private var clipDone = false

    private var surfaceRenderer: WindowSurface? = null

    private var encoder: VideoDecoder? = null
    private var transitionRenderer: TransitionRenderer? = null
    private var textureRegistry: TextureCache? = null

    /**
     * Sum of the durations of clips already merged, added to each frame's clip-relative time.
     * Example: after a clip of 5000, a frame at 200 in the next clip is stamped 5200.
     */
    private var totalDuration: Long = 0

    // Blocks until the current clip's decoder reports that it is done, or the merge is cancelled.
    private fun awaitCondition() {
        lock2.withLock {
            try {
                while (!clipDone && !isCancelled) {
                    condition2.await()
                }
            } catch (e: InterruptedException) {
                Logger.logError(e)
            }
            // Reset even after an interrupt or a cancel, so the next clip's wait does not return
            // at once.
            clipDone = false
        }
    }

    private fun notifyProgress(progress: Long) {
        // Example: progress 5200 with inputConfig.millis 10000 gives 0.52. A millis of 0 gives
        // infinity or NaN.
        val ratio: Double = progress / inputConfig.millis.toDouble()

        progressListener?.invoke(ratio)
    }

    private fun onFormatChanged(e: MediaCodec) {
        muxer.startMuxer(videoCodec.codec, videoCodec.outputFormat, null, null)
    }

    private fun onOutputBufferAvailable(e: MediaCodec, index: Int, buf: MediaCodec.BufferInfo) {
        muxer.writeVideoSample(e, index, buf)

        // Marking the step finished under the base lock wakes awaitFinished.
        if ((buf.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            lock.withLock {
                setFinished(true)
                condition.signalAll()
            }
        }
    }

    override fun run(): File {
        CapturingRunnable.runAndJoin({
            val w = inputConfig as MergeConfiguration

            try {
                val surface = AtomicReference<Surface?>()
                // createEncoder fills the reference with a surface, which the WindowSurface below
                // wraps as the render target for output frames.
                videoCodec.createEncoder(surface)

                surfaceRenderer = WindowSurface(eglCore, surface.get(), true)

                surfaceRenderer?.use {
                    it.makeCurrent()

                    // The background texture is created while the encoder-side context is current.
                    // It later receives copies of buffered tail frames.
                    textureRegistry = TextureCache()
                    textureRegistry!!.createTextures(TextureCache.Texture(
                        "BACKGROUND_IMAGE_TEXTURE",
                        GLES20.GL_TEXTURE_2D,
                        -1,
                        outputConfiguration.width, outputConfiguration.height)
                    )
                }

                w.filesToMerge.forEachIndexed { index, file ->
                    if (isCancelled) return@forEachIndexed
                    encoder?.release()

                    Logger.log("Start decoding $index ${file.absolutePath} ${w.transitions.size}")

                    // Clip length used by the outgoing-window check below.
                    val duration = file.getFileDuration(false).toLong()
                    // Each transition step uses one tail frame and emits two output frames, so the
                    // blend runs over twice the number of tail frames left by the previous clip.
                    // The first clip finds none.
                    val totalFrames = pendingFrames.size * 2

                    // transitions holds two entries per clip, incoming then outgoing, so it needs
                    // at least twice as many entries as filesToMerge. Either entry may be null.
                    val leftOffset = w.transitions[index * 2]
                    val rightOffset = w.transitions[(index * 2) + 1]

                    surfaceRenderer?.use {
                        it.makeCurrent()

                        // A renderer is built only for an incoming transition. The transition
                        // branch also requires a non-null leftOffset.
                        transitionRenderer = leftOffset?.let { TransitionRenderer(context, it.fps) }
                    }

                    encoder = VideoDecoder(
                        file,
                        outputConfiguration,
                        windowSurface,
                        context,
                        {
                            // Wakes awaitCondition so the loop can move to the next clip.
                            lock2.withLock {
                                clipDone = true
                                condition2.signalAll()
                            }
                            // Only the last clip signals end of input, which leads to the
                            // encoder's end-of-stream buffer.
                            if (index == w.filesToMerge.size - 1) {
                                videoCodec.signalEndOfInput()
                            }
                        },
                        {
                            // Transition path, taken while the frame is inside the incoming window
                            // and tail frames remain. Once the tail frames run out, frames fall
                            // through to the other branches.
                            if (leftOffset?.isBeforeEnd(it) == true && pendingFrames.isNotEmpty()) {
                                windowSurface.use {
                                    it.makeCurrent()

                                    encoder?.outputSurface?.startRendering()
                                    encoder?.outputSurface?.stopRendering()

                                    it.swapBuffers()
                                }
                                // The new frame's time is queued behind any tail times still
                                // waiting.
                                readyFrames.add(totalDuration + it)

                                // Copy the oldest buffered frame of the previous clip into the background texture.
                                pendingFrames.poll()?.also {
                                    it.use {
                                        it.makeCurrent()

                                        textureRegistry?.bindTexture("BACKGROUND_IMAGE_TEXTURE")
                                        // Copies from the framebuffer of the tail surface that was
                                        // just made current, so that frame becomes the background.
                                        GLES20.glCopyTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, 0, 0, outputConfiguration.width, outputConfiguration.height, 0)
                                        textureRegistry?.unbindTexture("BACKGROUND_IMAGE_TEXTURE")
                                    }
                                }?.release()

                                surfaceRenderer?.use {
                                    it.makeCurrent()

                                    // With 3 tail frames, totalFrames is 6. After the first poll 2
                                    // remain, so v is 2 and the blends use 2/6 and 3/6. The next
                                    // step uses 4/6 and 5/6, then 6/6, and min caps 7/6 at 1.
                                    val v = (totalFrames - pendingFrames.size * 2).toFloat()
                                    transitionRenderer?.draw(
                                        encoder!!.outputSurface!!.surfaceTexture,
                                        textureRegistry!!.getTexture("BACKGROUND_IMAGE_TEXTURE").id,
                                        encoder!!.outputSurface!!.textureId,
                                        min(1f, v / totalFrames)
                                    )

                                    // Each step stamps the two oldest queued times. With tails t1
                                    // to t3 and new frames n1 to n3, the outputs are stamped t1,
                                    // t2, t3, n1, n2, n3.
                                    val timing = readyFrames.poll()!!
                                    it.setPresentationTime(timing * 1000)
                                    notifyProgress(timing)
                                    it.swapBuffers()

                                    transitionRenderer?.draw(
                                        encoder!!.outputSurface!!.surfaceTexture,
                                        textureRegistry!!.getTexture("BACKGROUND_IMAGE_TEXTURE").id,
                                        encoder!!.outputSurface!!.textureId,
                                        min(1f, (v+1) / totalFrames)
                                    )

                                    val nextTiming = readyFrames.poll()!!
                                    it.setPresentationTime(nextTiming * 1000)
                                    notifyProgress(nextTiming)
                                    it.swapBuffers()
                                }
                            } else {
                                // Outgoing window: the frame is held back rather than encoded now.
                                if (rightOffset?.isWithinTolerance(duration, it) == true) {
                                    // Buffer this clip's tail frame for the transition into the next clip.
                                    val frameSurface = OffscreenSurface(eglCore, outputConfiguration.width, outputConfiguration.height)
                                    frameSurface.use {
                                        it.makeCurrent()

                                        encoder?.outputSurface?.startRendering()
                                        encoder?.outputSurface?.stopRendering()

                                        it.swapBuffers()
                                    }
                                    // The surface and its time wait for the next clip's transition
                                    // steps, which emit them.
                                    pendingFrames.add(frameSurface)
                                    readyFrames.add(totalDuration + it)
                                } else {
                                    windowSurface.use {
                                        it.makeCurrent()

                                        encoder?.outputSurface?.startRendering()
                                        encoder?.outputSurface?.stopRendering()

                                        it.swapBuffers()
                                    }

                                    // Plain path: the frame is stamped at its offset in the merged
                                    // timeline and submitted by swapping the encoder-side surface.
                                    surfaceRenderer?.use { renderer ->
                                        renderer.makeCurrent()

                                        encoder?.outputSurface?.stopRendering()
                                        renderer.setPresentationTime((totalDuration + it) * 1000)
                                        notifyProgress(totalDuration + it)
                                        renderer.swapBuffers()
                                    }
                                }
                            }
                        }
                    )
                    encoder?.start()

                    awaitCondition()

                    // Moves the timeline offset past this clip before the next one starts.
                    totalDuration += file.getFileDuration(false).toLong()
                }

                // Waits for the end-of-stream buffer handled in onOutputBufferAvailable.
                awaitFinished()
            } catch (e: Throwable) {
                // A VideoProcessingException passes through unchanged, and any other failure is
                // wrapped as a write failure.
                if (e is VideoProcessingException) throw e

                throw ProcessingErrors.writeFailure(e, context)
            } finally {
                // Releases resources on success, failure and cancel alike.
                release()
            }

            awaitFinished()
        }, VideoMergeTransition::class.java.name)

        return outputFile
    }

    override fun cancel() {
        isCancelled = true

        encoder?.cancel()
        // Wakes a waiting awaitCondition, which then sees isCancelled and returns.
        lock2.withLock {
            condition2.signalAll()
        }
    }

    /**
     * Releases the decoder and encoder first, then the surfaces, any unused tail surfaces and the
     * textures, then the muxer. The EglCore the surfaces were made from is released last.
     */
    fun release() {
        encoder?.release()
        videoCodec.release()

        surfaceRenderer?.releaseEglSurface()
        surfaceRenderer?.release()
        windowSurface.release()
        while (pendingFrames.isNotEmpty()) {
            pendingFrames.poll()?.release()
        }

        textureRegistry?.releaseAll()

        muxer.releaseMuxer()
        eglCore.release()
    }
}
