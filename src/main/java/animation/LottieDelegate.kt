package animation

import android.content.Context
import android.graphics.Typeface
import blog.selmetec.data.cdm.asset.Font
import blog.selmetec.data.database.MainAppDatabase
import com.airbnb.lottie.FontAssetDelegate
import com.airbnb.lottie.ImageAssetDelegate

/**
 * What the app's Lottie views (lower thirds, animated text) draw their fonts and images with,
 * written from its callers: a font family is the downloaded company font of that name, and an
 * image is the one embedded in the animation.
 */
class LottieDelegate(private val database: MainAppDatabase) {

    fun createFactory(context: Context): FontAssetDelegate = object : FontAssetDelegate() {
        override fun fetchFont(fontFamily: String): Typeface =
            database.newProjectDao().getAllFonts().map { Font(it) }.firstOrNull { it.name == fontFamily }?.getTypeface()
                ?: Typeface.DEFAULT
    }

    val config = ImageAssetDelegate { asset -> asset.bitmap }
}
