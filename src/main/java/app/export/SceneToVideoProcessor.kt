/*
 * Renders a time range of a video scene into outputFile. The encoder's input surface becomes an
 * EGL window surface and is handed to the decoder. For each decoded frame, a callback lets
 * OverlayCompositor draw overlays, stamps the time and swaps buffers to submit the frame to the
 * encoder. Encoded samples go to the muxer, which starts once the encoder reports its output
 * format. Shutdown is chained: the decoder's first callback ends encoder input, and the encoder's
 * end-of-stream buffer sets finished under the shared lock, releasing awaitFinished in run. In
 * every case releaseResources runs after that work.
 */
package app.export

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaCodec
import android.opengl.GLES20
import android.view.Surface
import app.gl.EglCore
import app.gl.OverlayCompositor
import app.gl.WindowSurface
import logging.Logger
import app.video.MediaMuxerWriter
import app.video.VideoDecoder
import app.video.VideoEncoder
import app.video.errors.ProcessingErrors
import blog.selmetec.android.processingv2.exceptions.VideoProcessingException
import blog.selmetec.data.entity.common.OutputConfiguration
import font.ComponentFactory
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.withLock

/**
 * Renderiert eine Szene aus einer Videodatei in eine neue Videodatei
 */
class SceneToVideoProcessor(
    val outputConfiguration: OutputConfiguration,
    val context: Context,
    val lottieDelegate: ComponentFactory,
    outputFile: File,
    inputConfig: VideoSceneInputConfiguration,
    overlays: List<OverlayLayout>
) : ProcessingStep(
    outputFile, inputConfig, overlays
) {

    private lateinit var overlayRender: OverlayCompositor
    private val muxerWrapper: MediaMuxerWriter =
        MediaMuxerWriter(false, true, outputFile)
    private val videoEncoder: VideoEncoder = VideoEncoder(
        outputConfiguration,
        ::onFormatChanged,
        ::onOutputBufferAvailable
    )
    private var videoDecoder: VideoDecoder? = null
    private var inputSurface: WindowSurface? = null
    private var eglCore: EglCore = EglCore()
    /**
     * Reports frameTime as a fraction of inputConfig.millis: 2500 of 10000 gives 0.25. With millis
     * 0 the double division yields Infinity or NaN instead of throwing.
     */
    private fun reportProgress(progress: Long) {
        progressListener?.invoke(
            (progress.toDouble() / inputConfig.millis.toDouble())
        )
    }

    /**
     * The muxer must be started here, before onOutputBufferAvailable writes any sample; the last
     * two arguments are passed as null.
     */
    private fun onFormatChanged(format: MediaCodec) {
        muxerWrapper.startMuxer(format, videoEncoder.outputFormat, null, null)
    }

    private fun onOutputBufferAvailable(
        output: MediaCodec,
        bufferIndex: Int,
        info: MediaCodec.BufferInfo
    ) {
        muxerWrapper.writeVideoSample(output, bufferIndex, info)
        // The end-of-stream buffer is still written before finished is set and every waiter on the
        // condition is woken.
        if ((info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            lock.withLock {
                finished = true
                condition.signalAll()
            }
        }
    }


    override fun run(): File {
        CapturingRunnable.runAndJoin(
            {
                val inputConfig = (inputConfig as VideoSceneInputConfiguration)
                try {
                    // createEncoder stores the encoder's input Surface in this holder, which the
                    // WindowSurface then wraps.
                    val encoderSurfaceHolder = AtomicReference<Surface?>()
                    videoEncoder.createEncoder(encoderSurfaceHolder)
                    inputSurface = WindowSurface(eglCore, encoderSurfaceHolder.get(), true)

                    inputSurface?.use {
                        // The compositor is created while this surface's EGL context is current.
                        it.makeCurrent()

                        try {
                            overlayRender =
                                OverlayCompositor(
                                    outputConfiguration,
                                    context,
                                    overlays,
                                    lottieDelegate
                                )
                            overlayRender.releaseFrameBitmaps()
                        } catch (e: Exception) {
                            throw ProcessingErrors.sceneExportFailure(e, context, inputConfig.sceneName, inputConfig.index)
                        }
                    }

                    // Allocated once and reused for every frame at four bytes per pixel, so
                    // 1920x1080 needs 8,294,400 bytes.
                    val mPixelBuf: ByteBuffer =
                        ByteBuffer.allocateDirect(outputConfiguration.width * outputConfiguration.height * 4)
                    mPixelBuf.order(ByteOrder.LITTLE_ENDIAN)

                    // Matrix, mit der der gelesene Frame um 180° gedreht wird
                    val m = android.graphics.Matrix()
                    m.postRotate(180.0f)

                    // Nur wenn der virtuelle Hintergrund aktiv ist wird ein BaseBitmap benötigt
                    val virtualBackground =
                        overlays.filterIsInstance<VirtualBackgroundSource>().any()

                    // The first callback tells the encoder that no more input follows, which later
                    // yields the end-of-stream buffer that lets awaitFinished return. The second
                    // callback runs for every frame with its frameTime.
                    videoDecoder = VideoDecoder(
                        inputConfig.file,
                        outputConfiguration,
                        inputSurface!!,
                        context,
                        {
                            videoEncoder.signalEndOfInput()
                        },
                        { frameTime ->
                            inputSurface?.use {
                                it.makeCurrent()

                                // Runs before the readback and overlay drawing in every frame, so
                                // readFrameBitmap reads what this pass drew.
                                videoDecoder?.outputSurface?.apply {
                                    startRendering()
                                    stopRendering()
                                }

                                try {
                                    if (virtualBackground) {
                                        // setBaseBitmap gets null when readFrameBitmap fails.
                                        overlayRender.setBaseBitmap(readFrameBitmap(mPixelBuf, m))
                                    }

                                    overlayRender.drawAt(
                                        frameTime
                                    )
                                } catch (e: Throwable) {
                                    throw ProcessingErrors.sceneExportFailure(e, context, inputConfig.sceneName, inputConfig.index)
                                }

                                // Set before swapBuffers so the frame submitted to the encoder
                                // carries frameTime multiplied by 1000.
                                it.setPresentationTime(frameTime * 1000)

                                reportProgress(frameTime)

                                it.swapBuffers()
                            }
                        },
                        inputConfig.timestamp,
                        inputConfig.millis
                    )

                    videoDecoder?.start()
                    // Blocks until onOutputBufferAvailable sees the end-of-stream flag and signals
                    // the condition.
                    awaitFinished()
                } catch (e: Throwable) {
                    // Errors already of type VideoProcessingException pass through unchanged; any
                    // other Throwable is wrapped with the scene name and index.
                    if (e is VideoProcessingException) {
                        throw e
                    }
                    throw ProcessingErrors.sceneRenderFailure(e, context, (inputConfig as VideoSceneInputConfiguration).sceneName, (inputConfig as VideoSceneInputConfiguration).index)
                } finally {
                    releaseResources()
                }
            },
            SceneToVideoProcessor::class.java.name
        )

        return outputFile
    }

    fun readFrameBitmap(
        mPixelBuf: ByteBuffer,
        matrix: android.graphics.Matrix
    ): Bitmap? {
        // Reset before reading, because copyPixelsFromBuffer in the previous call advanced the
        // position.
        mPixelBuf.rewind()
        GLES20.glReadPixels(
            0, 0, outputConfiguration.width, outputConfiguration.height,
            GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, mPixelBuf
        )
        val bmp = Bitmap.createBitmap(
            outputConfiguration.width, outputConfiguration.height,
            Bitmap.Config.ARGB_8888
        )
        try {
            mPixelBuf.rewind()
            bmp.copyPixelsFromBuffer(mPixelBuf)

            // Returns a new rotated, filtered copy, so the unrotated bmp is recycled in finally
            // whether or not this succeeds.
            return Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, matrix, true)
        } catch (e: Throwable) {
            Logger.logError(e)
            return null
        } finally {
            bmp.recycle()
        }
    }

    /**
     * The nullable members may still be null if run failed early. EglCore is released last, after
     * the surfaces created from it.
     */
    fun releaseResources() {
        videoDecoder?.release()
        videoEncoder.release()
        inputSurface?.releaseEglSurface()
        inputSurface?.release()
        muxerWrapper.releaseMuxer()
        eglCore.release()
    }


    override fun cancel() {
        cancelled = true
        // If the decoder has not been created yet, only the flag is set.
        videoDecoder?.cancel()
    }

}
