package app.lottie.text

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import app.lottie.LottieComposition
import app.media.LottieTextEditor
import blog.selmetec.data.cdm.TeldeDexTextModel
import com.airbnb.lottie.a_2
import font.ComponentFactory
import java.io.File

/**
 * Renders one Lottie composition, with its template texts replaced, to bitmaps of a requested
 * size.
 */
class LottieTextRenderer private constructor(
    private val composition: a_2,
    private val lottieDelegate: ComponentFactory,
    private val context: Context,
) {
    private val frameCount by lazy { this.composition.n().e().toInt() }

    /**
     * Integer division truncates: 2,000 ms over 60 frames gives 33, not 33.3. A frame count of
     * zero throws on first use.
     */
    private val frameDurationMs by lazy { this.composition.n().d().toLong() / frameCount }

    private val totalDurationMs by lazy { this.composition.n().d().toLong() }

    constructor(
        file: File,
        text: List<String?>,
        lottieDelegate: ComponentFactory,
        context: Context,
    ) : this(
        parseComposition(
            file,
            text,
        ),
        lottieDelegate,
        context,
    ) {
        // Applied once after parsing, before any frame is drawn.
        this.composition.O(lottieDelegate.createFactory(context))
        this.composition.Q(lottieDelegate.getConfig())
    }

    fun renderFrame(
        timeMs: Long,
        width: Int,
        height: Int,
    ): Bitmap {
        val currentFrame = prepareFrame(timeMs)
        // Drawn at the composition's intrinsic size, then scaled to the requested width and height
        // without filtering.
        val currentBitmap: Bitmap =
            Bitmap.createBitmap(
                this.composition.getIntrinsicWidth(),
                this.composition.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888,
            )
        val canvas = Canvas(currentBitmap)
        currentFrame.drawable().setBounds(0, 0, canvas.width, canvas.height)
        currentFrame.drawable().draw(canvas)
        val scaledBitmap =
            Bitmap.createScaledBitmap(
                currentBitmap,
                width,
                height,
                false,
            )
        currentBitmap.recycle()
        return scaledBitmap
    }

    fun frameIndexAt(timeMs: Long): Int {
        val timeSeconds = timeMs / 1000
        return (timeSeconds / getFrameDurationMs()).toInt()
    }

    fun getTotalDurationMs(): Long = this.totalDurationMs

    /**
     * Moves the composition itself to the frame for timeMs, so that frame stays set until the next
     * call.
     */
    fun prepareFrame(timeMs: Long): ErrorChange {
        this.composition.P(frameIndexAt(timeMs))
        return ErrorChange(this.composition)
    }

    fun getFrameDurationMs(): Long = this.frameDurationMs

    fun getComposition(): a_2 = this.composition

    companion object Factory {
        /**
         * Replacements match text models by position in collection order; a null or missing entry
         * keeps the template text. With ["A", null] and three models, only the first changes.
         */
        private fun parseComposition(
            template: File,
            text: List<String?>,
        ): a_2 {
            // read the lottie json
            // find all texts
            // replace them
            val buildComposition = { template: File, text: List<String?> ->
                val json = LottieTextEditor.parseJsonFile(template)
                var textIndex: Int = 0
                val updateObjs: List<TeldeDexTextModel> =
                    LottieTextEditor
                        .collectTextModels(json)
                        .map { textModel ->
                            textModel.copy(
                                text = text.getOrNull(textIndex++) ?: textModel.text,
                            )
                        }.filter { textModel ->
                            textModel.text != null
                        }
                updateObjs.forEach { textModel -> LottieTextEditor.replaceText(json, textModel.line, textModel.text!!, textModel.type) }
                val composition: LottieComposition = LottieComposition.Factory.fromJsonString(json.toString())
                val renderedComposition =
                    a_2().apply {
                        this.N(composition)
                    }
                renderedComposition
            }
            val composition = buildComposition(template, text)
            return composition
        }
    }
}
