/*
 * Rebuilds the recovered-takes screen's argument from its navigation bundle; a bundle lacking
 * "data" throws NullPointerException.
 */
package scenerecovery

import android.os.Bundle
import androidx.navigation.NavArgs
import blog.selmetec.android.features.main.projects.addscene.recovery.RecoveryData

/** The recovered-takes screen's argument, "data" (the project graph's recoveryFragment). */
class RecoveryFragmentArgs(val data: RecoveryData) : NavArgs {
    companion object {
        /**
         * Callable from Java as RecoveryFragmentArgs.fromBundle. The class loader is set first so
         * the bundle can unparcel RecoveryData.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = RecoveryFragmentArgs(
            bundle.apply { classLoader = RecoveryData::class.java.classLoader }.getParcelable<RecoveryData>("data")!!)
    }
}
