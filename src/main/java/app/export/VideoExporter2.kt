/*
 * Renders one still scene into a video file. The scene image is decoded at output size, optionally
 * passed through a LUT filter, drawn over a blurred copy of itself, and handed to a GL renderer as
 * the base layer. Each frame then draws the overlays at that frame's time and swaps the EGL window
 * surface, which feeds the encoder's input surface. Encoder callbacks start the muxer on format
 * change and write each sample. The end-of-stream sample sets the shared finished flag under the
 * lock. run signals end of input, waits for that flag, and releases GL, codec and muxer resources
 * in every outcome.
 */
package app.export

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.media.MediaCodec
import android.view.Surface
import app.gl.BaseRenderer
import app.gl.EglCore
import app.gl.GlUtils
import app.gl.OverlayCompositor
import app.gl.WindowSurface
import app.graphics.decodeSampledFile
import app.lottie.text.BlurBitmapHelper
import app.lottie.text.TimeUnits
import app.media.VideoFrames
import app.video.MediaMuxerWriter
import app.video.VideoEncoder
import app.video.errors.ProcessingErrors
import blog.selmetec.android.processingv2.exceptions.ProcessingStoppedException
import blog.selmetec.android.processingv2.exceptions.VideoProcessingException
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.common.OutputConfiguration
import font.ComponentFactory
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.withLock
import logging.Logger
import filters.ImageLoaderRegistry
import transform.Transformations

class VideoExporter2(
    outputConfiguration: OutputConfiguration,
    context: Context,
    lottieDelegate: ComponentFactory,
    outputFile: File,
    input: SceneInputConfiguration,
    overlays:  List<OverlayLayout>,
    target: OutputTarget?
) : ProcessingStep(outputFile, input, overlays, target) {

    val outputConfig: OutputConfiguration = outputConfiguration
    val appContext: Context = context
    val lottieDelegate: ComponentFactory = lottieDelegate
    private val encoder: MediaMuxerWriter = MediaMuxerWriter(false, true, outputFile)
    /**
     * The encoder is wired to the two callbacks below. onFormatChanged starts the muxer and
     * onOutputBufferAvailable writes samples, so the muxer is running before the first sample
     * arrives.
     */
    private val decoderPipeline: VideoEncoder = VideoEncoder(outputConfiguration, ::onFormatChanged, ::onOutputBufferAvailable)
    private var glEnvironment: EglCore = EglCore()
    private var renderer: WindowSurface? = null
    private var overlay: BaseRenderer? = null
    private var muxer: OverlayCompositor? = null

    override fun run(): File {
        CapturingRunnable.runAndJoin({
            val sceneInput = inputConfig as SceneInputConfiguration
            try {
                val outSurface = AtomicReference<Surface?>()
                // createEncoder fills outSurface with the encoder's input surface, which the
                // window surface below renders into.
                decoderPipeline.createEncoder(outSurface)
                renderer = WindowSurface(glEnvironment, outSurface.get(), true)
                renderer?.let {
                    it.use {
                        val baseRenderer = it
                        // The EGL context must be current before BaseRenderer and
                        // OverlayCompositor are created, so their GL objects belong to this
                        // surface's context.
                        baseRenderer.makeCurrent()

                        // Any failure while loading the LUT or applying it is rethrown as a scene
                        // failure carrying the scene's name and index.
                        val baseBitmap = if (lutConfig != null) {
                            try {
                                val lutBitmap = BitmapFactory.decodeFile(lutConfig.file.absolutePath)
                                val lutFilter = ImageLoaderRegistry.getInstance().forMode(Transformations.Mode.SQUARE).withBitmap(lutBitmap).build()
                                val original = sceneInput.file.decodeSampledFile(appContext, outputConfig.width, outputConfig.height)
                                lutFilter.apply(original)
                            } catch (throwable: Throwable) {
                                throw ProcessingErrors.sceneFailure(throwable, appContext, sceneInput.sceneName, sceneInput.sceneIndex)
                            }
                        } else {
                            sceneInput.file.decodeSampledFile(appContext, outputConfig.width, outputConfig.height)
                        }

                        // If decoding returned null, the non-null assertion throws, and the outer
                        // catch wraps that as a scene frame failure.
                        val fittedBitmap = composeFrame(baseBitmap!!)

                        overlay = BaseRenderer(appContext, outputConfig.width, outputConfig.height)
                        overlay?.setBaseBitmap(fittedBitmap)

                        // Both bitmaps are recycled right after setBaseBitmap, so the renderer
                        // must not read them after that call.
                        baseBitmap.recycle()
                        fittedBitmap.recycle()

                        try {
                            muxer = OverlayCompositor(outputConfig, appContext, overlays, lottieDelegate)
                            muxer?.releaseFrameBitmaps()
                        } catch (throwable: Throwable) {
                            throw ProcessingErrors.sceneExportFailure(throwable, appContext, sceneInput.sceneName, sceneInput.sceneIndex)
                        }

                        // The range is inclusive, so totalFrames + 1 frames are drawn. With
                        // totalFrames 90, indices run 0 through 90 and the break at the last index
                        // stops the loop before it increments.
                        val totalFrames = TimeUnits.fromMillis(sceneInput.millis)
                        var frameIndex = 0
                        while (frameIndex in 0..totalFrames) {
                            // cancel only sets this flag, so cancellation takes effect at the next
                            // frame boundary. The resulting exception is only logged, and run
                            // still returns outputFile.
                            if (isCancelled) throw ProcessingStoppedException()

                            overlay?.setTransform(GlUtils.identityMatrix)

                            try {
                                // Overlays get fromFrames divided by 1000, while
                                // setPresentationTime below gets the undivided value.
                                val frameTimeMs = TimeUnits.fromFrames(frameIndex) / 1000
                                muxer?.drawAt(frameTimeMs)
                            } catch (throwable: Throwable) {
                                throw ProcessingErrors.sceneExportFailure(throwable, appContext, sceneInput.sceneName, sceneInput.sceneIndex)
                            }

                            // Progress runs from 0.0 on the first frame to 1.0 on the last; with
                            // totalFrames 0 the single frame reports 0.0/0, which is NaN.
                            reportProgress(frameIndex, totalFrames)
                            baseRenderer.setPresentationTime(TimeUnits.fromFrames(frameIndex))
                            // The presentation time must be set before the swap, since each swap
                            // submits one frame to the encoder with that stamp.
                            baseRenderer.swapBuffers()

                            if (frameIndex == totalFrames) break
                            frameIndex++
                        }
                    }
                }

                // End of input must be signalled first. Otherwise the end-of-stream sample never
                // comes and awaitFinished has nothing to wake it.
                decoderPipeline.signalEndOfInput()
                awaitFinished()
            } catch (e: ProcessingStoppedException) {
                Logger.log(e)
            } catch (throwable: Throwable) {
                // Exceptions that are already VideoProcessingException pass through unchanged;
                // anything else is wrapped with the scene's name and index.
                if (throwable is VideoProcessingException) {
                    throw throwable
                } else {
                    throw ProcessingErrors.sceneFrameFailure(throwable, appContext, sceneInput.sceneName, sceneInput.sceneIndex)
                }
            } finally {
                releaseResources()
            }
        }, this::class.java.name)
        return outputFile
    }

    // Draws a blurred, stretched copy of the image as backdrop and the fitted image on top of it.
    private fun composeFrame(bitmap: Bitmap): Bitmap {
        val orientation = VideoFrames.orientationOf(outputConfig.width.toFloat(), outputConfig.height.toFloat())
        // The backdrop source is stretched to the output size without keeping aspect ratio, since
        // the blur hides the distortion.
        val resized = Bitmap.createScaledBitmap(bitmap, outputConfig.width, outputConfig.height, true)
        val blurredBackground = BlurBitmapHelper.blurBitmap(appContext, resized)

        var resultBitmap = Bitmap.createBitmap(outputConfig.width, outputConfig.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(resultBitmap)

        canvas.drawBitmap(
            blurredBackground,
            Rect(0, 0, blurredBackground.width, blurredBackground.height),
            RectF(0f, 0f, outputConfig.width.toFloat(), outputConfig.height.toFloat()),
            null
        )

        // The fitted layer uses the original bitmap, not the stretched copy, so its aspect ratio
        // is kept.
        drawFittedBitmap(bitmap, canvas, orientation)

        resized.recycle()
        blurredBackground.recycle()
        return resultBitmap
    }

    private fun drawFittedBitmap(bitmap: Bitmap, canvas: Canvas, orientation: Orientation) {
        val imageOrientation = VideoFrames.orientationOf(bitmap.width.toFloat(), bitmap.height.toFloat())
        val matrix = Matrix()

        // The output orientation alone picks the scaling rule; the image's orientation only fills
        // the pair, and any other combination throws.
        when (imageOrientation to orientation) {
            Orientation.LANDSCAPE to Orientation.PORTRAIT,
            Orientation.PORTRAIT to Orientation.PORTRAIT,
            Orientation.SQUARE to Orientation.PORTRAIT -> {
                // Portrait output fits the width and centers vertically. For a 1080x1920 canvas
                // and a 2000x1000 image, the scale is 0.54, the height becomes 540 and the offset
                // is 690. A result taller than the canvas gets a negative offset and is cropped
                // evenly.
                val scaleX = canvas.width.toFloat() / bitmap.width
                val scaleY = scaleX
                matrix.setScale(scaleX, scaleY)
                matrix.postTranslate(0f, (canvas.height - bitmap.height * scaleY) / 2)
            }

            Orientation.LANDSCAPE to Orientation.LANDSCAPE,
            Orientation.PORTRAIT to Orientation.LANDSCAPE,
            Orientation.SQUARE to Orientation.LANDSCAPE -> {
                // Landscape output fits the height and centers horizontally. For a 1920x1080
                // canvas and a 1000x2000 image, the scale is 0.54, the width becomes 540 and the x
                // offset is 690.
                val scaleY = canvas.height.toFloat() / bitmap.height
                val scaleX = scaleY
                matrix.setScale(scaleX, scaleY)
                matrix.postTranslate((canvas.width - bitmap.width * scaleX) / 2, 0f)
            }

            Orientation.LANDSCAPE to Orientation.SQUARE,
            Orientation.PORTRAIT to Orientation.SQUARE,
            Orientation.SQUARE to Orientation.SQUARE -> {
                // Square output takes the larger scale, so the image covers the canvas and is
                // cropped. For a 1080x1080 canvas and a 2000x1000 image, the scale is 1.08, the
                // width becomes 2160 and the x offset is -540.
                val scaleX = (canvas.width.toFloat() / bitmap.width).coerceAtLeast(canvas.height.toFloat() / bitmap.height)
                val scaleY = scaleX
                matrix.setScale(scaleX, scaleY)
                matrix.postTranslate((canvas.width - bitmap.width * scaleX) / 2, (canvas.height - bitmap.height * scaleY) / 2)
            }

            else -> throw IllegalArgumentException("Unsupported aspect ratio combination")
        }

        canvas.drawBitmap(bitmap, matrix, null)
    }

    private fun reportProgress(currentFrame: Int, totalFrames: Int) {
        progressListener?.invoke(currentFrame.toDouble() / totalFrames)
    }

    private fun onFormatChanged(mediaCodec: MediaCodec) {
        // The muxer starts with the codec's output format, which is known only once the codec
        // reports the change.
        encoder.startMuxer(mediaCodec, decoderPipeline.outputFormat, null, null)
    }

    private fun onOutputBufferAvailable(mediaCodec: MediaCodec, index: Int, info: MediaCodec.BufferInfo) {
        encoder.writeVideoSample(mediaCodec, index, info)
        // End of stream: wake the thread waiting for the encoder to finish.
        if ((info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            // finished is set under the shared lock and all waiters are woken, which releases the
            // thread blocked in awaitFinished.
            lock.withLock {
                finished = true
                condition.signalAll()
            }
        }
    }

    /**
     * The EGL core is released last, after the renderers and window surface created on it.
     */
    fun releaseResources() {
        decoderPipeline.release()
        muxer?.release()
        overlay?.release()
        renderer?.releaseEglSurface()
        renderer?.release()
        encoder.releaseMuxer()
        glEnvironment.release()
    }

    override fun cancel() {
        // Only a flag is set; the frame loop in run checks it before each frame.
        isCancelled = true
    }
}
