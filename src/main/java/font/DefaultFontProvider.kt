/*
 * Supplies a Lottie image loader and a typeface provider. The loader decodes images inlined in an
 * asset's file name. The typeface provider loads the repository's font list once and resolves
 * names against it, falling back to a bundled default font.
 */
package font

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.util.Base64
import androidx.core.content.res.ResourcesCompat
import app.R
import app.lottie.BitmapLoader
import com.airbnb.lottie.LottieImageAsset as LottieLayer
import app.lottie.TypefaceProvider
import blog.selmetec.data.cdm.asset.Font
import app.fonts.FontsRepository

class DefaultFontProvider(
    private val fontRepository: FontsRepository
) : ComponentFactory {

    // Decodes images embedded as base64 data URIs in the asset's file name
    private fun decodeBase64Bitmap(layer: LottieLayer): Bitmap? {
        // The pattern must match the whole file name, so file names that are not data URIs return
        // null.
        val srcImgMatcher = "(data:image/[^;]+;base64[^\"]+)".toRegex()
        return if (srcImgMatcher.matches(layer.fileName)) {
            val base64Content = layer.fileName
                .substring(layer.fileName.indexOf(",") + 1)
            val decodedString = Base64.decode(base64Content, Base64.DEFAULT)
            // The decoder returns null when the decoded bytes are not a readable image.
            android.graphics.BitmapFactory.decodeByteArray(
                decodedString,
                0,
                decodedString.size
            )
        } else {
            null
        }
    }

    override fun getConfig(): BitmapLoader {
        // Each image request is routed through decodeBase64Bitmap.
        return BitmapLoader { decodeBase64Bitmap(it) }
    }

    override fun createFactory(context: Context): TypefaceProvider {
        return object : TypefaceProvider() {
            /**
             * The list is fetched with blockingGet when the provider is created, which blocks the
             * calling thread until the repository emits.
             */
            private val fonts: List<Font> = fontRepository.getFonts()
                .blockingGet()

            /**
             * Names are compared case-insensitively and the first match wins. For example,
             * "ROBOTO" finds a font named "Roboto". When nothing matches, the default_font
             * resource is used.
             */
            override fun loadTypeface(fontName: String): Typeface {
                return fonts
                    .find { it.name.lowercase() == fontName.lowercase() }
                    ?.let { it.getTypeface() }
                    ?: ResourcesCompat.getFont(context, R.font.default_font)!!
            }
        }
    }
}
