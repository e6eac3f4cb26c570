package tracking

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.lifecycle.BundleCallbacks

/**
 * Saves and restores the state of the screens that keep one (BundleCallbacks) with their
 * fragment's saved instance state, and knows which screens are alive.
 */
object FragmentTracker {
    private const val STATE_KEY = "tracking.FragmentTracker.state"

    private val tracked = mutableSetOf<Fragment>()

    @JvmStatic
    fun trackCreate(fragment: Fragment, savedInstanceState: Bundle?) {
        tracked.add(fragment)
        if (fragment is BundleCallbacks && savedInstanceState != null) {
            fragment.onRestoreState(savedInstanceState.getBundle(STATE_KEY))
        }
    }

    @JvmStatic
    fun trackSave(fragment: Fragment, outState: Bundle) {
        if (fragment is BundleCallbacks) {
            val state = Bundle()
            fragment.onSaveState(state)
            outState.putBundle(STATE_KEY, state)
        }
    }

    @JvmStatic
    fun trackPause(fragment: Fragment) {
        tracked.remove(fragment)
    }
}
