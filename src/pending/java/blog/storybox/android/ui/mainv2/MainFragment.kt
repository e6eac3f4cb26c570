/*
 * Hosts the nested navigation graph and fits the shared toolbar, system bars and screen
 * orientation to whichever destination is shown. onViewCreated makes the toolbar the activity's
 * support action bar, binds it to the NavController and then registers navListener. On each
 * destination change, navListener toggles the logo, fullscreen mode, orientation, the
 * previous/next buttons and the clickable title. The visible title lives in tvTitle, copied from
 * the destination label or set through updateTitle, and the toolbar's own title is blanked. Child
 * screens give the toolbar buttons their behaviour by assigning previousAction, nextAction and
 * titleClickAction, while view-model observers raise the update and low-storage dialogs.
 */
package blog.storybox.android.ui.mainv2

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import blog.storybox.android.R
import blog.storybox.android.binding.FragmentMainV2Binding
import blog.storybox.android.ui.common.permissions.PermissionListener2
import blog.storybox.android.ui.templates.TemplatesUpdateDialog
import com.karumi.dexter.Dexter

/**
 * Fragment that shows with actionbar.
 */
class MainFragment : BaseViewBindingFragment<FragmentMainV2Binding>(R.layout.fragment_main_v2) {
    /**
     * Invoked by the previous, next and title views; a null value makes the click do nothing.
     */
    var previousAction: (() -> Unit)? = null
    var nextAction: (() -> Unit)? = null
    var titleClickAction: (() -> Unit)? = null

    private val viewModel: MainViewModel by viewModels()

    /**
     * Reads actionbar.title, which setupWithNavController fills from the new destination's label,
     * so it is registered after that call in onViewCreated.
     */
    private val navListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        requireActivity().runOnUiThread {
            if (destination.id == R.id.mainTabFragment) {
                binding.ivLogo.visibility = View.VISIBLE
                binding.actionbar.title = ""
            } else {
                binding.ivLogo.visibility = View.GONE
            }
            // Video playback, both recording screens and the camera check run fullscreen with the
            // action bar hidden; every other destination restores both.
            when (destination.id) {
                R.id.videoFullScreenFragment, R.id.videoRecording, R.id.newVideoRecording, R.id.checkingCameraDialogFragment -> {
                    setFullscreenUi(true)
                    setActionBarShown(false)
                }
                else -> {
                    setFullscreenUi(false)
                    setActionBarShown(true)
                }
            }
            binding.actionbar.invalidate()
            // Fullscreen video may rotate freely, while the recording screens and the finished
            // dialog keep whatever orientation is current. Every other destination is locked to
            // portrait.
            when (destination.id) {
                R.id.videoFullScreenFragment -> {
                    requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                }
                R.id.videoRecording, R.id.newVideoRecording, R.id.checkingCameraDialogFragment, R.id.videoRecordingFinishedDialogFragment -> {
                }
                else -> {
                    requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }

            // The previous/next buttons appear only on textOnSceneFragment, and the title is
            // clickable only on projectFragment.
            if (destination.id == R.id.textOnSceneFragment) {
                binding.next.visibility = View.VISIBLE
                binding.previous.visibility = View.VISIBLE
            } else {
                binding.next.visibility = View.GONE
                binding.previous.visibility = View.GONE
            }
            if (destination.id == R.id.projectFragment) {
                binding.tvTitle.isFocusable = false
                binding.tvTitle.isClickable = true
            } else {
                binding.tvTitle.isFocusable = false
                binding.tvTitle.isClickable = false
            }
            // On textOnSceneFragment, tvTitle is left as it is, so a title set there through
            // updateTitle is not replaced by the label. The toolbar title is then blanked so that
            // only tvTitle shows.
            if (destination.id != R.id.textOnSceneFragment) {
                binding.tvTitle.text = binding.actionbar.title
            }
            binding.actionbar.title = ""
            binding.actionbar.invalidate()
        }
    }

    private fun setFullscreenUi(fullscreen: Boolean) {
        requireActivity().setSystemUiHidden(fullscreen)
    }

    /**
     * Passing true shows the action bar and false hides it.
     */
    private fun setActionBarShown(fullscreen: Boolean) {
        requireActivity().setActionBarVisible(fullscreen)
    }

    /**
     * Shows or hides the system UI
     */

    private fun Activity?.setSystemUiHidden(hidden: Boolean) {
        this?.apply {
            // true hides the status and navigation bars in sticky immersive mode, with the layout
            // drawn beneath them; false clears every flag back to visible. A null activity is
            // ignored.
            window.decorView.systemUiVisibility =
                if (hidden) {
                    (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                } else {
                    View.SYSTEM_UI_FLAG_VISIBLE
                }
        }
    }

    /**
     * Shows or hides [AppCompatActivity]'s action bar.
     */
    private fun Activity?.setActionBarVisible(showActionBar: Boolean) {
            // The host must be an AppCompatActivity, since the cast throws otherwise; a missing
            // support action bar is skipped.
            if (showActionBar) {
                (this as AppCompatActivity).supportActionBar?.show()
            } else {
                (this as AppCompatActivity).supportActionBar?.hide()
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The nested NavHostFragment is found in the child fragment manager under R.id.fragment.
        val navHostFragment = childFragmentManager.findFragmentById(blog.storybox.android.R.id.fragment) as NavHostFragment
        val navController = navHostFragment.navController
        val toolbar = binding.actionbar
        toolbar.title = ""
        (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)
        navController.let { toolbar.setupWithNavController(it) }
        navController.addOnDestinationChangedListener(navListener)

        binding.lifecycleOwner = this
        binding.previous.setOnClickListener {
            previousAction?.invoke()
        }
        binding.next.setOnClickListener {
            nextAction?.invoke()
        }
        binding.tvTitle.setOnClickListener {
            titleClickAction?.invoke()
        }

        // Each dialog opens only if the nested graph is on mainTabFragment when the value arrives;
        // elsewhere the notice is dropped. For example, a freeSpace of 0 shows LowStorageDialog,
        // while 1 or more shows nothing.
        viewModel.updateAvailable.observe(viewLifecycleOwner, Observer { updateAvailable ->
            if (updateAvailable) {
                val navDestination = navController.currentDestination
                if (navDestination != null && navDestination.id == R.id.mainTabFragment) {
                    TemplatesUpdateDialog.show(D())
                }
            }
        })
        viewModel.freeSpace.observe(viewLifecycleOwner, Observer { freeSpace ->
            if (freeSpace < 1) {
                val navDestination = navController.currentDestination
                if (navDestination != null && navDestination.id == R.id.mainTabFragment) {
                    LowStorageDialog.show(D())
                }
            }
        })
        viewModel.updateFreeSpace()
        viewModel.checkForUpdates()
        viewModel.refreshAll()
        // The toolbar's navigation icon acts like the system back button.
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
    }

    /**
     * Stores title as the current destination's label, so the toolbar setup shows it again when
     * that destination returns, and puts it in tvTitle at once.
     */
    fun updateTitle(title: String) {
        val navHostFragment = childFragmentManager.findFragmentById(blog.storybox.android.R.id.fragment) as NavHostFragment

        val navController = navHostFragment.navController
        navController.currentDestination?.label = title
        binding.actionbar.title = ""
        binding.tvTitle.text = title
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requests external-storage write permission when the fragment is created.
        // PermissionListener2 handles the result with a no-op action, and onSameThread delivers
        // the callback on the calling thread.
        Dexter.withContext(r())
            .withPermission("android.permission.WRITE_EXTERNAL_STORAGE")
            .withListener(PermissionListener2(requireActivity(), EmptyAction))
            .onSameThread()
            .check()
    }
}
