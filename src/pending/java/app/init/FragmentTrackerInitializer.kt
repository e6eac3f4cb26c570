/*
 * Registers a callback pair with FragmentTracker. It forwards Bundle save and restore to targets
 * that implement StateHolder and ignores every other target. Restore may receive a null Bundle,
 * which is passed on to onRestoreState unchanged.
 */
package app.init

import android.os.Bundle
import app.init.api.ApplicationInitializer
import app.state.StateHolder
import blog.selmetec.android.Application
import savedstate.FragmentTracker
import savedstate.StateCallbacks

internal class FragmentTrackerInitializer : ApplicationInitializer {

    override fun initialize(application: Application) {
        FragmentTracker.register(application, BundleCallbacks())
    }

    class BundleCallbacks : StateCallbacks {
        override fun saveState(target: Any, state: Bundle) {
            when {
                target is StateHolder -> target.onSaveState(state)
                else ->  {} // Do nothing!
            }
        }

        override fun restoreState(target: Any, state: Bundle?) {
            when {
                target is StateHolder -> target.onRestoreState(state)
                else ->  {} // Do nothing!
            }
        }
    }
}
