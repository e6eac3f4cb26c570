/*
 * Rebuilds the dialog's argument from the navigation Bundle and fails fast when it is missing.
 */
package recording

import android.os.Bundle
import androidx.navigation.NavArgs
import blog.selmetec.android.features.main.projects.camera.finishedrecording.FinishedRecordingData

/** The finished-recording dialog's navigation argument "data" (MainNavDirections puts it). */
class FinishedRecordingFragmentArgs(val finishedRecordingData: FinishedRecordingData) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FinishedRecordingFragmentArgs {
            // The class loader must be set before getParcelable, or the Parcelable's class may not
            // be found when unparcelling.
            bundle.classLoader = FinishedRecordingFragmentArgs::class.java.classLoader
            // requireNotNull throws IllegalArgumentException naming the missing key.
            return FinishedRecordingFragmentArgs(requireNotNull(bundle.getParcelable("data")) { "Required argument \"data\" is missing" })
        }
    }
}
