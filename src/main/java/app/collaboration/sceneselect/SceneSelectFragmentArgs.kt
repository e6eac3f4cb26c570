/*
 * Rebuilds the scene select screen's argument from a navigation Bundle.
 */
package app.collaboration.sceneselect

import android.os.Bundle
import androidx.navigation.NavArgs
import blog.storybox.android.features.main.projects.collaboration.sceneselect.SceneSelectData

/** The scene select screen's navigation argument "data", as UsersFragmentDirections puts it. */
class SceneSelectFragmentArgs(val data: SceneSelectData) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SceneSelectFragmentArgs {
            // The class loader is set first so that getParcelable can load the SceneSelectData
            // class.
            bundle.classLoader = SceneSelectFragmentArgs::class.java.classLoader
            // A missing "data" key throws IllegalArgumentException with this message.
            return SceneSelectFragmentArgs(requireNotNull(bundle.getParcelable("data")) { "Required argument \"data\" is missing" })
        }
    }
}
