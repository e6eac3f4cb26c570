/*
 * Draws overlay layers onto the current GL target for a timestamp, each through its own
 * output-sized BaseRenderer. Static overlays get their GPU textures only when releaseFrameBitmaps
 * uploads them, so that call must come before drawAt for them to appear. Text animations and
 * virtual backgrounds produce a new bitmap on each drawAt call. That bitmap is uploaded, drawn,
 * recycled and its texture deleted at once. Virtual backgrounds also need a base bitmap passed to
 * setBaseBitmap, which this class then keeps and recycles.
 */
package app.gl

import android.content.Context
import android.graphics.Bitmap
import blog.selmetec.android.common.camera.processing.VirtualBackgroundSource
import app.export.TextAnimationSource as TeldeDexConfiguration
import app.export.VirtualBackgroundSource as VirtualBackgroundConfiguration
import app.export.BoundsOverlay
import app.export.CenterOverlay
import app.export.OverlayLayout
import blog.selmetec.data.entity.common.OutputConfiguration
import font.ComponentFactory
import app.lottie.text.LottieTextRenderer

/**
 * Composites overlays for a given timestamp.
 *
 * Static overlay bitmaps are rendered once in the constructor. Lower thirds and
 * virtual backgrounds are rendered per frame.
 */
class OverlayCompositor(
    private val outputConfiguration: OutputConfiguration,
    private val context: Context,
    private val overlayConfigurations: List<OverlayLayout>,
    private val lottieDelegate: ComponentFactory,
) {
    /**
     * One renderer per configuration. mutableMapOf keeps insertion order, and drawAt's filter and
     * plus keep it too. Virtual backgrounds therefore draw first in list order, then the rest in
     * list order.
     */
    private val overlayRenderers = mutableMapOf<OverlayLayout, BaseRenderer>()
    /**
     * Holds static overlays only: each pre-rendered bitmap with its placement matrix, built from
     * the bitmap's size.
     */
    private val frameBitmaps = mutableMapOf<OverlayLayout, Pair<Bitmap, FloatArray>>()
    private val teldeDexRenderers = mutableMapOf<OverlayLayout, LottieTextRenderer>()
    private val virtualBackgroundRenderers = mutableMapOf<OverlayLayout, VirtualBackgroundSource>()
    /**
     * Base frame that virtual backgrounds are built from. setBaseBitmap replaces it and recycles
     * the old one.
     */
    private var lastBitmap: Bitmap? = null

    init {
        overlayConfigurations.forEach { overlayConfiguration ->
            overlayRenderers[overlayConfiguration] = BaseRenderer(
                context = context,
                width = outputConfiguration.width,
                height = outputConfiguration.height
            )
        }

        // Pre-render static overlays once
        overlayConfigurations.forEach { overlayConfiguration ->
            if (overlayConfiguration is TeldeDexConfiguration || overlayConfiguration is VirtualBackgroundConfiguration) return@forEach
            // The !! throws if a static overlay renders null, which fails construction.
            val bitmap = overlayConfiguration.renderFrame(outputConfiguration)!!
            frameBitmaps[overlayConfiguration] = bitmap to overlayConfiguration.buildMatrix(
                outputConfiguration,
                bitmap.width.toFloat(),
                bitmap.height.toFloat()
            )
        }

        // Set up lower third renderers (rendered per frame)
        overlayConfigurations.forEach { overlayConfiguration ->
            if (overlayConfiguration is TeldeDexConfiguration) {
                teldeDexRenderers[overlayConfiguration] = LottieTextRenderer(
                    file = overlayConfiguration.animation,
                    text = overlayConfiguration.text,
                    lottieDelegate = lottieDelegate,
                    context = context,
                )
            }
        }

        // Set up virtual background renderers (rendered per frame)
        overlayConfigurations.forEach { overlayConfiguration ->
            if (overlayConfiguration is VirtualBackgroundConfiguration) {
                virtualBackgroundRenderers[overlayConfiguration] = VirtualBackgroundSource(
                    context = context,
                    file = overlayConfiguration.virtualBackgroundFile,
                    mediaType = overlayConfiguration.mediaType,
                    width = outputConfiguration.width,
                    height = outputConfiguration.height,
                )
            }
        }
    }

    /**
     * Draws all overlays for the given timestamp, virtual backgrounds first.
     */
    @Throws(InterruptedException::class)
    fun drawAt(timeMs: Long) {
        (overlayRenderers.filter { it.key is VirtualBackgroundConfiguration } +
            overlayRenderers.filter { it.key !is VirtualBackgroundConfiguration }).forEach { (source, renderer) ->
            val bg = source
            // Virtual backgrounds are built from the latest base bitmap, if one was set
            virtualBackgroundRenderers[bg]?.let { vbRenderer ->
                lastBitmap?.let { last ->
                    val bitmap = vbRenderer.processFrame(last, timeMs)
                    // Nothing from this frame survives: the bitmap is recycled and the texture
                    // deleted right after drawing.
                    renderer.uploadBitmap(bitmap)
                    renderer.draw(bg.buildMatrix(outputConfiguration, bitmap.width.toFloat(), bitmap.height.toFloat()))
                    bitmap.recycle()
                    renderer.deleteTexture()
                }
            }
            frameBitmaps[bg]?.let { (bitmap, matrix) ->
                val (startTime, duration) = when (bg) {
                    is BoundsOverlay -> bg.startTime to bg.duration
                    is CenterOverlay -> bg.startTime to bg.duration
                    else -> 0L to 0L
                }

                // Without a start time and duration the overlay is always drawn
                if (startTime != 0L || duration != 0L) {
                    // The window includes both ends. Start 1000 with duration 500 draws for timeMs
                    // 1000 through 1500.
                    if (timeMs in startTime..startTime + duration) {
                        // There is no upload here. The renderer draws the texture that
                        // releaseFrameBitmaps gave it.
                        renderer.draw(matrix)
                    }
                } else {
                    renderer.draw(matrix)
                }
            }
            // Only TeldeDexConfiguration keys are put in teldeDexRenderers, so the cast below
            // holds. The renderer gets a timestamp relative to startTime.
            teldeDexRenderers[bg]?.let { textRenderer ->
                val teldeDex = bg as TeldeDexConfiguration
                // Handle lower third time range
                if (teldeDex.startTime <= timeMs && timeMs - teldeDex.startTime < (textRenderer.getTotalDurationMs() * 1000)) {
                    // The layer is active while 0 <= timeMs - startTime < getTotalDurationMs() *
                    // 1000. With startTime 2000 and a total of 3, it draws from 2000 up to but not
                    // including 5000.
                    val bitmap = textRenderer.renderFrame(
                        timeMs = timeMs - teldeDex.startTime,
                        width = outputConfiguration.width,
                        height = outputConfiguration.height,
                    )

                    renderer.uploadBitmap(bitmap)
                    renderer.draw(
                        bg.buildMatrix(
                            outputConfiguration,
                            bitmap.width.toFloat(),
                            bitmap.height.toFloat()
                        )
                    )
                    // The per-frame bitmap and texture are freed at once, as for virtual
                    // backgrounds.
                    bitmap.recycle()
                    renderer.deleteTexture()
                }
            }


        }
    }

    /**
     * Uploads the pre-rendered static overlay bitmaps to their renderers and
     * recycles the bitmaps.
     */
    fun releaseFrameBitmaps() {
        // Only static overlays have entries in frameBitmaps. The map keeps the recycled bitmaps
        // afterwards, but drawAt reads only their matrices.
        overlayRenderers.forEach { (source, renderer) ->
            frameBitmaps[source]?.let { (bitmap) ->
                renderer.uploadBitmap(bitmap)
                bitmap.recycle()
            }
        }
    }

    /**
     * Releases all overlay and virtual background renderers.
     */
    fun release() {
        // Releases each BaseRenderer, then each virtual background source.
        overlayRenderers.forEach { (source, renderer) ->
            renderer.release()
        }
        virtualBackgroundRenderers.values.forEach { it.release() }
    }

    fun setBaseBitmap(baseBitmap: Bitmap?) {
        // The previous base bitmap is recycled unless it already was, and null simply clears it. A
        // bitmap must not be used by the caller after it has been replaced.
        if (lastBitmap?.isRecycled == false) lastBitmap?.recycle()
        this.lastBitmap = baseBitmap
    }
}
