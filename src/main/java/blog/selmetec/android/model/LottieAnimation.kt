/*
 * Reaches text inside a Lottie animation: assets hold layers, a layer may hold text, and that text
 * holds keyframes that each carry a string.
 */
package blog.selmetec.android.model

// Property names mirror the keys of the Lottie JSON format.
class LottieAnimation {

    val assets: List<LottieAsset> = listOf()

    class LottieAsset {

        val layers: List<LottieLayer> = listOf()

    }

    class LottieLayer {
        val t: LottieText? = null
    }

    class LottieText {
        val d: LottieD = LottieD()
    }

    class LottieD {
        val k: List<LottieK> = listOf()
    }

    class LottieK {
        /**
         * These two fields are var, unlike the ones above, so the keyframe text can be replaced
         * after parsing.
         */
        var s: LottieS = LottieS()
    }

    class LottieS {
        var t: String = ""
    }
}
