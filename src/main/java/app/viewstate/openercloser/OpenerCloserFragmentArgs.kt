/*
 * Rebuilds the opener/closer sheet's id and orientation from a navigation Bundle. requireNotNull
 * turns a missing value into an IllegalArgumentException.
 */
package app.viewstate.openercloser

import android.os.Bundle
import androidx.navigation.NavArgs
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.entity.common.Orientation

/** The sheet's arguments (ProjectFragmentDirections.toOpenerCloserBottomsheet): the scene and its orientation. */
class OpenerCloserFragmentArgs(val id: ObjectIdParcelable, val orienatation: Orientation) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OpenerCloserFragmentArgs {
            // Set first so the Parcelable id unparcels with the app's classes.
            bundle.classLoader = OpenerCloserFragmentArgs::class.java.classLoader
            // The orientation comes from the "orientation" key as a Serializable; a value of
            // another type there fails the cast.
            return OpenerCloserFragmentArgs(requireNotNull(bundle.getParcelable("id")) { "Required argument \"id\" is missing" },
                requireNotNull(bundle.getSerializable("orientation") as Orientation?) { "Required argument \"orientation\" is missing" })
        }
    }
}
