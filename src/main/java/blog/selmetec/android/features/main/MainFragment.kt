/*
 * Hosts the navigation container and keeps the shared toolbar, system bars, orientation and
 * soft-input mode in step with the current destination. onViewReady wires the toolbar to the
 * NavController and registers a listener, so updateToolbarForDestination runs again on every
 * destination change. Child screens register back-press callbacks through bindBackPressedCallback.
 * Each callback is enabled on resume, disabled on pause and dropped on destroy, and the up button
 * runs the last enabled callback instead of calling navigateUp. The fragment also gives the
 * presenter its event streams: a permission request on first resume, refresh signals from fragment
 * results, and resume signals.
 */
package blog.selmetec.android.features.main

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import android.os.Bundle
import android.view.View
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import blog.selmetec.android.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import androidx.lifecycle.LifecycleOwner
import app.rx.bindings.createOnDestroyEvents
import app.rx.bindings.createOnPauseEvents
import app.rx.bindings.createOnResumeEvents
import app.main.nav.MainEvents
import app.main.nav.MainPresenter
import app.main.nav.MainViewState
import app.databinding.MainBinding
import com.tbruyelle.rxpermissions3.RxPermissions
import permissions.PermissionGroups
import res.IntegerIds
import app.injection.LayoutIds
import app.injection.ViewIds
import app.state2.ItemState
import com.jakewharton.rxbinding4.view.clicks

@AndroidEntryPoint
class MainFragment: HiltMainFragment(LayoutIds.mainLayout), MainEvents {

    @Inject override lateinit var presenter: MainPresenter
    @Inject lateinit var rxPermission: RxPermissions
    /**
     * Results that other screens publish; getRefreshRequests picks refresh signals out of this
     * stream.
     */
    @Inject lateinit var fragmentResult: PublishSubject<ItemState>

    private val mainBinding get() = binding as MainBinding

    /**
     * Kept in registration order; onNavigateUpClicked uses the last enabled entry, and destroy
     * events remove entries.
     */
    private val backPressedCallbacks = mutableListOf<OnBackPressedCallback>()

    /**
     * A single listener instance, registered in onViewReady, that forwards every destination
     * change to onDestinationChanged.
     */
    private val destinationChangedListener = NavController.OnDestinationChangedListener { controller, destination, arguments ->
        onDestinationChanged(controller, destination, arguments)
    }

    override fun onViewReady() {
        super.onViewReady()
        mainBinding.setFragment(this)
        // Lookup the NavController associated with the navHostFragment
        val navHostFragment = childFragmentManager.findFragmentById(ViewIds.navHostFragment) as NavHostFragment
        val navController = navHostFragment.navController
        mainBinding.toolbar.title = ""

        // Make the Toolbar act as the action bar
        (requireActivity() as AppCompatActivity).setSupportActionBar(mainBinding.toolbar)
        // This call must come before the click listener below, because setting that listener
        // replaces the up-navigation listener that setupWithNavController installs.
        mainBinding.toolbar.setupWithNavController(navController)
        // Let enabled back-press callbacks handle the up button before navigating up
        mainBinding.toolbar.setNavigationOnClickListener {
            onNavigateUpClicked(navController, it)
        }

        navController.addOnDestinationChangedListener(destinationChangedListener)
    }

    private fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // runOnUiThread runs the update at once when already on the UI thread, and posts it
        // otherwise.
        requireActivity().runOnUiThread {
            updateToolbarForDestination(destination, controller)
        }

    }

    private fun updateToolbarForDestination(
        destination: NavDestination,
        controller: NavController
    ) {
        // The toolbar's own title stays empty for every destination; visible text comes from
        // titleView or listItem.labelText.
        mainBinding.toolbar.title = ""

        mainBinding.logoView.isVisible = destination.id == ViewIds.homeDestination
        mainBinding.titleView.isVisible = destination.id == ViewIds.homeDestination

        if (destination.id == ViewIds.homeDestination) {
            mainBinding.toolbar.title = ""
        }
        // Full-screen, video and image destinations hide the system bars and the action bar; every
        // other destination restores both.
        val isFullScreen = destination.id == ViewIds.fullScreenDestination ||
                destination.id == ViewIds.videoDestination ||
                destination.id == ViewIds.imageDestination
        setFullScreen(isFullScreen)
        setActionBarVisible(!isFullScreen)
        mainBinding.toolbar.invalidate()

        // The full-screen destination clears the orientation request, the middle branch leaves the
        // previous request in place, and every other destination is locked to portrait.
        if (destination.id == ViewIds.fullScreenDestination) {
            requireActivity().requestedOrientation = SCREEN_ORIENTATION_UNSPECIFIED
        } else if (destination.id ==  ViewIds.videoDestination || destination.id == ViewIds.landscapeDestination || destination.id == ViewIds.imageDestination){
            // These screens keep the current orientation
        } else {
            requireActivity().requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        }


        // The list item bar appears only on the playback and track destinations.
        val isPlaybackOrTrack = destination.id == ViewIds.playbackDestination ||
                destination.id == ViewIds.trackDestination
        mainBinding.listItem.root.isVisible = isPlaybackOrTrack

        // isPlaybackOrTrack is always true when the destination is playback, so showControls means
        // "not playback". On track, showControls is true, and both icons stay visible unless the
        // back-stack top is playback. On playback, both icons are hidden.
        val showControls = !(destination.id == ViewIds.playbackDestination && isPlaybackOrTrack)
        val controllerOnPlayback = controller.currentBackStackEntry?.destination?.id == ViewIds.playbackDestination
        mainBinding.listItem.iconFirst.isGone =
            !(showControls && !controllerOnPlayback)
        mainBinding.listItem.iconSecond.isGone =
            !(showControls && !controllerOnPlayback)

        mainBinding.toolbar.title = ""
        mainBinding.toolbar.invalidate()




        // The input destination resizes the window for the soft keyboard; all other destinations
        // pan instead.
        if (destination.id == ViewIds.inputDestination) {
            (requireActivity() as MainActivity).window.apply {
                setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
            }
        } else {
            (requireActivity() as MainActivity).window.apply {
                setSoftInputMode(SOFT_INPUT_ADJUST_PAN)
            }
        }
    }

    /**
     * With callbacks [A enabled, B disabled, C enabled], only C handles the press. With no enabled
     * callbacks, the controller navigates up.
     */
    private fun onNavigateUpClicked(navController: NavController, it: View) {
        val enabledCallbacks = backPressedCallbacks.filter { callback -> callback.isEnabled }
        if (enabledCallbacks.isNotEmpty()) {
            enabledCallbacks.lastOrNull()?.handleOnBackPressed()
        } else {
            navController.navigateUp()
        }
    }

    /**
     * Registering the same callback twice adds two entries, and each destroy event removes only
     * one of them.
     */
    fun bindBackPressedCallback(lifecycleOwner: LifecycleOwner, backPressedCallback: OnBackPressedCallback) {
        backPressedCallbacks.add(backPressedCallback)
        lifecycleOwner.createOnResumeEvents().subscribe(
            BackPressEnabler(backPressedCallback),
            ResumeErrorLogger
        )
        lifecycleOwner.createOnPauseEvents().subscribe(
            BackPressDisabler(backPressedCallback),
            PauseErrorLogger
        )
        lifecycleOwner.createOnDestroyEvents().subscribe({
            backPressedCallbacks.remove(backPressedCallback)
        }, StopErrorLogger)
    }

    /**
     * Each read builds a new clicks() observable; next comes from iconFirst and previous comes
     * from iconSecond.
     */
    val nextClicks
        get() = mainBinding.listItem.iconFirst.clicks()
    val previousClicks
        get() = mainBinding.listItem.iconSecond.clicks()

    /**
     * Waits for the first resume only, then requests storage and notification permissions in a
     * single request and emits Unit for the result.
     */
    override fun getProjectSelections(): Observable<Unit> = this.createOnResumeEvents().take(1)
            .flatMap {
                rxPermission.request(*(PermissionGroups.getStoragePermissions() + PermissionGroups.getNotificationPermissions()).map { it as String }.toTypedArray())
            }
            .map(ResultIgnorer)

    /**
     * A result passes when its index equals the integer resource and its total equals stateIdle.
     * Its payload must then be a list item with the expected id. Reading resources needs the
     * fragment to be attached.
     */
    override fun getRefreshRequests(): Observable<Unit> = fragmentResult
            .filter { it.index == resources.getInteger(IntegerIds.integerIndex) && it.total == ItemState.stateIdle}
            .map(ListItemExtractor)
            .filter(ItemIdPredicate)
            .map(ListItemIgnorer)

    /**
     * Full screen sets layout-stable, layout-fullscreen, hide-navigation, fullscreen and
     * immersive-sticky together; 0 clears every flag.
     */
    private fun setFullScreen(fullScreen: Boolean) {
        requireActivity().window.decorView.apply {
            systemUiVisibility = when (fullScreen) {
                true -> View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                else -> 0
            }
        }
    }

    /**
     * Nothing happens when the activity has no support action bar.
     */
    private fun setActionBarVisible(show: Boolean) {
        if (show) {
            (requireActivity() as AppCompatActivity).supportActionBar?.show()
        } else {
            (requireActivity() as AppCompatActivity).supportActionBar?.hide()
        }
    }

    /**
     * Despite the name, the text goes to the list item label while the toolbar title stays empty.
     */
    fun setToolbarTitle(title:String) {
        mainBinding.toolbar.title = ""
        mainBinding.listItem.labelText.text = title
    }

    fun setTitleRes(title: Int) {
        mainBinding.titleView.text = getString(title)
    }

    /**
     * Shows the error snackbar before storing the new state in the state holder.
     */
    override fun renderViewState(viewState: MainViewState) {
        showErrorSnackbar(viewState.error)
        stateHolder.state.set(viewState)
    }

    /**
     * Emits on every resume, unlike getProjectSelections, which takes only the first.
     */
    override fun onCreated() = createOnResumeEvents().map(LifecycleEventIgnorer)
}
