/*
 * Rebuilds the video-background screen's argument from a navigation Bundle; a Bundle without
 * "data" makes fromBundle throw IllegalArgumentException.
 */
package app.scene.backgroundvideo

import android.os.Bundle
import androidx.navigation.NavArgs
import blog.selmetec.android.features.main.projects.addscene.backgroundvideo.BackgroundVideoData

/**
 * The video-background screen's argument: "data", required.
 */
class BackgroundVideoFragmentArgs(val data: BackgroundVideoData) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BackgroundVideoFragmentArgs {
            // The class loader is set first so getParcelable can load the app's
            // BackgroundVideoData class.
            bundle.classLoader = BackgroundVideoFragmentArgs::class.java.classLoader
            return BackgroundVideoFragmentArgs(
                requireNotNull(bundle.getParcelable("data")) { "Required argument \"data\" is missing" }
            )
        }
    }
}
