/*
 * Joins trims into one video by decoding each trim onto a shared EGL window surface that wraps the
 * encoder's input Surface. The encoder's callbacks feed the muxer. Trims run strictly in order,
 * each waiting on its own latch before the next starts, and their presentation times are offset by
 * the trimEnd values summed so far. The inherited lock, condition and finished flag link the
 * encoder's end-of-stream callback to awaitFinished. The finally block releases the encoder, the
 * surface, the muxer and then EGL.
 */
package app.export

import android.content.Context
import android.media.MediaCodec
import android.view.Surface
import app.gl.EglCore
import app.gl.WindowSurface
import app.video.MediaMuxerWriter
import app.video.VideoDecoder
import app.video.VideoEncoder
import blog.selmetec.data.entity.common.OutputConfiguration
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.withLock

/**
 * Cuts a scene with b-rolls together (VideoComposer.renderBRoles): each trim of [transitionConfigs]
 * is decoded from its file, from trimStart for trimEnd microseconds, and drawn into one encoder, one
 * after the other, so the output runs for the parent scene's length.
 */
class TransitionMerger(
    private val config: OutputConfiguration,
    private val context: Context,
    outputFile: File,
    transitionConfigs: TransitionConfigs,
) : ProcessingStep(outputFile, transitionConfigs) {

    private val muxer = MediaMuxerWriter(false, true, outputFile)
    private val encoder = VideoEncoder(config, ::onFormatChanged, ::onOutputBufferAvailable)
    private val eglCore = EglCore()
    private var decoder: VideoDecoder? = null

    private fun onFormatChanged(codec: MediaCodec) {
        muxer.startMuxer(codec, encoder.outputFormat, null, null)
    }

    private fun onOutputBufferAvailable(codec: MediaCodec, index: Int, info: MediaCodec.BufferInfo) {
        muxer.writeVideoSample(codec, index, info)
        // The end-of-stream buffer is still written. finished is then set under the lock, and any
        // thread waiting in awaitFinished is woken.
        if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
            lock.withLock {
                finished = true
                condition.signalAll()
            }
        }
    }

    override fun run(): File {
        CapturingRunnable.runAndJoin({
            val trims = (inputConfig as TransitionConfigs).transitionConfigs
            val encoderSurface = AtomicReference<Surface?>()
            encoder.createEncoder(encoderSurface)
            // The encoder must be created first because createEncoder fills encoderSurface, which
            // this window surface wraps.
            val surface = WindowSurface(eglCore, encoderSurface.get(), true)
            try {
                // Each trim's frames follow the previous trims' length.
                var offsetUs = 0L
                for ((index, trim) in trims.withIndex()) {
                    if (cancelled) break
                    val done = CountDownLatch(1)
                    decoder = VideoDecoder(trim.file, config, surface, context, { done.countDown() }, { frameTime ->
                        surface.use {
                            it.makeCurrent()
                            decoder?.outputSurface?.apply {
                                startRendering()
                                stopRendering()
                            }
                            // Times are in microseconds and multiplying by 1000 gives nanoseconds.
                            // For example, frame 500,000 of a trim that follows a 2,000,000 µs
                            // trim is stamped 2,500,000,000 ns.
                            it.setPresentationTime((offsetUs + frameTime) * 1000)
                            progressListener?.invoke((offsetUs + frameTime).toDouble() / inputConfig.millis)
                            it.swapBuffers()
                        }
                    }, trim.trimStart, trim.trimEnd)
                    decoder?.start()
                    // Blocks until the decoder's completion callback counts down, so the next
                    // trim's decoder is created only after this one is done.
                    done.await()
                    decoder?.release()
                    offsetUs += trim.trimEnd
                    // End of input is signalled once, right after the last trim has been decoded.
                    if (index == trims.lastIndex) encoder.signalEndOfInput()
                }
                // With no trims nothing is decoded, but end of input is still signalled so that
                // awaitFinished can return.
                if (trims.isEmpty()) encoder.signalEndOfInput()
                awaitFinished()
            } finally {
                encoder.release()
                surface.release()
                muxer.releaseMuxer()
                eglCore.release()
            }
        }, TransitionMerger::class.java.name)
        return outputFile
    }

    /**
     * Sets cancelled, which is checked before each trim starts, and cancels the current decoder if
     * one exists.
     */
    override fun cancel() {
        cancelled = true
        decoder?.cancel()
    }
}
