package app.lottie.text

import com.airbnb.lottie.LottieDrawable

/** One frame of a text animation, set on its drawable by LottieTextRenderer.prepareFrame. */
class ErrorChange(private val drawable: LottieDrawable) {
    fun drawable(): LottieDrawable = drawable
}
