/*
 * Rebuilds the share sheet's argument from a navigation Bundle, failing at once when the video is
 * absent.
 */
package video.share

import android.os.Bundle
import androidx.navigation.NavArgs
import blog.selmetec.data.cdm.video.Video

/** The share sheet's argument: the video it shares (MainTabDirections.actionToBottomSheetShare). */
class ShareDialogArgs(val video: Video) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShareDialogArgs {
            // The class loader is set first so that getParcelable can unparcel the Video.
            bundle.classLoader = ShareDialogArgs::class.java.classLoader
            return ShareDialogArgs(bundle.getParcelable<Video>("video") ?: throw IllegalArgumentException("Argument \"video\" is missing"))
        }
    }
}
