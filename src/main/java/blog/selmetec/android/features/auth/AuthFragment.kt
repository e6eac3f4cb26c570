/*
 * Hosts the auth navigation graph in a toolbar container and keeps the activity's action bar in
 * step with it. onViewReady finds the child NavHostFragment, makes the toolbar the support action
 * bar, binds it to the NavController and registers navListener. Each destination change then
 * clears the title and shows the up arrow everywhere except the two root destinations.
 */
package blog.selmetec.android.features.auth

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import app.databinding.ToolbarContainerBinding
import app.rx2.BasePresenter
import app.injection.StringIds
import app.injection.ViewIds

class AuthFragment : AuthFragmentBase(StringIds.fragment_auth) {

    override val presenter: BasePresenter? = null

    private val navListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        requireActivity().runOnUiThread {
            updateToolbar(destination)
        }
    }

    private fun updateToolbar(destination: NavDestination) {
        val activity = requireActivity() as AppCompatActivity
        val supportActionBar = activity.supportActionBar

        supportActionBar?.let {
            it.setTitle("")
            it.setDisplayHomeAsUpEnabled(destination.id != ViewIds.auth_start_destination && destination.id != ViewIds.auth_root_destination)
        }
    }

    override fun onViewReady() {
        super.onViewReady()

        val navController = (childFragmentManager.findFragmentById((binding as ToolbarContainerBinding).fragmentContainer.id) as NavHostFragment).navController
        val toolbarBinding = (binding as ToolbarContainerBinding)

        toolbarBinding.toolbar.setTitle("")

        (requireActivity() as AppCompatActivity).setSupportActionBar(toolbarBinding.toolbar)

        ((requireActivity() as AppCompatActivity).supportActionBar)?.setDisplayHomeAsUpEnabled(false)

        toolbarBinding.toolbar.setupWithNavController(navController)

        // Removing the listener before adding it keeps a repeated onViewReady from registering
        // navListener twice on the same controller.
        navController.removeOnDestinationChangedListener(navListener)
        navController.addOnDestinationChangedListener(navListener)

        // This is set after setupWithNavController so it replaces the toolbar click handler
        // installed there, and up clicks go to the activity's back handling instead.
        toolbarBinding.toolbar.setNavigationOnClickListener { v -> onNavigateUpClicked(v) }
    }

    private fun onNavigateUpClicked(view: View) {
        requireActivity().onBackPressed()
    }
}
