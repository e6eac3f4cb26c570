/*
 * Loads a Lottie JSON template, puts caller-supplied strings into its text layers and renders
 * chosen moments as bitmaps. The secondary constructor parses the edited composition into a
 * LottieDrawable, then attaches font and image delegates from the ComponentFactory. renderFrame
 * goes through prepareFrame, which seeks the one shared drawable, so each call moves that
 * instance's current frame. Frame count and durations are lazy and read from the composition on
 * first use.
 */
package app.lottie.text

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import com.airbnb.lottie.LottieCompositionFactory
import app.media.LottieTextEditor
import blog.selmetec.data.cdm.TeldeDexTextModel
import com.airbnb.lottie.LottieDrawable
import font.ComponentFactory
import java.io.File

class LottieTextRenderer private constructor(
    private val composition: LottieDrawable,
    private val lottieDelegate: ComponentFactory,
    private val context: Context,
) {
    private val frameCount by lazy { this.composition.composition.endFrame.toInt() }

    @get:JvmName("frameDuration")
    private val frameDurationMs by lazy { this.composition.composition.duration.toLong() / frameCount }

    @get:JvmName("totalDuration")
    private val totalDurationMs by lazy { this.composition.composition.duration.toLong() }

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
        // The delegates are attached after parsing, so the drawable uses the ComponentFactory for
        // fonts and images when it is drawn.
        this.composition.setFontAssetDelegate(lottieDelegate.createFactory(context))
        this.composition.setImageAssetDelegate(lottieDelegate.getConfig())
    }

    fun renderFrame(
        timeMs: Long,
        width: Int,
        height: Int,
    ): Bitmap {
        val currentFrame = prepareFrame(timeMs)
        // The frame is first drawn at the drawable's intrinsic size; width and height only matter
        // in the later scaling step.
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

    fun prepareFrame(timeMs: Long): ErrorChange {
        this.composition.setFrame(frameIndexAt(timeMs))
        return ErrorChange(this.composition)
    }

    fun getFrameDurationMs(): Long = this.frameDurationMs

    fun getComposition(): LottieDrawable = this.composition

    companion object Factory {
        /**
         * Text entries are applied to the template's text models by position: a null or missing
         * entry keeps the template's own text, and models that still have no text are dropped
         * before replacement. For example, with three text layers and the list ["A", null], the
         * first layer becomes A and the other two keep their text. The edited JSON is parsed
         * synchronously with no cache key, and the !! throws if parsing yields no composition.
         */
        private fun parseComposition(
            template: File,
            text: List<String?>,
        ): LottieDrawable {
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
                val composition = LottieCompositionFactory.fromJsonStringSync(json.toString(), null).value!!
                val renderedComposition =
                    LottieDrawable().apply {
                        this.setComposition(composition)
                    }
                renderedComposition
            }
            return buildComposition(template, text)
        }
    }
}
