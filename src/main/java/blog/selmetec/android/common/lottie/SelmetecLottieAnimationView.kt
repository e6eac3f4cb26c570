/*
 * Lottie animation view that, on construction, takes its font asset delegate from lottieDelegate's
 * factory and its image asset delegate from lottieDelegate's config.
 */
package blog.selmetec.android.common.lottie

import android.content.Context
import android.util.AttributeSet
import animation.LottieDelegate

class SelmetecLottieAnimationView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleRes: Int = 0
) : SelmetecLottieViewBase(context, attrs, defStyleRes) {

	lateinit var lottieDelegate: LottieDelegate

	init {
		setFontAssetDelegate(lottieDelegate.createFactory(context))
		setImageAssetDelegate(lottieDelegate.config)
	}
}
