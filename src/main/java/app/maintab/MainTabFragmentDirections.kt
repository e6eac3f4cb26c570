/*
 * Builds the navigation directions for the main tab's three actions.
 */
package app.maintab

import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import blog.selmetec.android.R
import blog.selmetec.android.features.options.OptionData

/** The main tab's actions: the options dialog (with its request id and data), new project, settings. */
object MainTabFragmentDirections {
    /**
     * Only this action carries arguments, under the keys request_id and data, and the options
     * dialog must read them by exactly those keys. The other two actions use
     * ActionOnlyNavDirections, whose arguments bundle is empty.
     */
    fun actionMainTabFragmentToOptionsDialogFragment(requestId: Int, data: OptionData): NavDirections =
        object : NavDirections {
            override val actionId = R.id.actionMainTabFragmentToOptionsDialogFragment
            override val arguments = bundleOf("request_id" to requestId, "data" to data)
        }

    fun actionMainTabFragmentToNewProjectDialogFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.actionMainTabFragmentToNewProjectDialogFragment)

    fun actionMainTabFragmentToSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.actionMainTabFragmentToSettingsFragment)
}
