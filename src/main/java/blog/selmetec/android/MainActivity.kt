/*
 * Hosts the navigation graph and wires app-wide signals to it. While created, it picks the soft
 * input mode from the current destination, infers keyboard visibility from changes in layout
 * height and publishes it to keyboardState, and shows received push messages as in-app banners.
 * From onStart to onStop it sends intents to the collaboration and processing services, and on
 * stop it disables their components. The subscription and layout listener added in onCreate are
 * released in onDestroy.
 */
package blog.selmetec.android

import android.content.ComponentName
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.navigation.fragment.NavHostFragment
import app.databinding.ContainerFragmentBinding
import app.events5.SubjectHolder
import app.injection.ViewIds
import app.project.ProjectClient
import blog.selmetec.android.service.collaboration.CollaborationService
import blog.selmetec.android.model.KeyboardState
import blog.selmetec.android.service.processing.ProcessingService
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import notification.InAppNotifier
import blog.selmetec.android.model.InAppNotificationPayload
import permissions.PermissionRequester
import render.ProcessingServiceProvider
import com.tbruyelle.rxpermissions3.RxPermissions

class MainActivity : BaseMainActivity(), ViewTreeObserver.OnGlobalLayoutListener, PermissionRequester {

    @Inject
    lateinit var messageReceivedProvider: SubjectHolder

    @Inject
    lateinit var keyboardState: BehaviorSubject<KeyboardState>

    @Inject
    lateinit var fragmentResultSubject: PublishSubject<Any>

    @Inject
    override lateinit var rxPermission: RxPermissions

    @Inject
    lateinit var collaborationServiceProvider: ProjectClient

    @Inject
    lateinit var processingServiceProvider: ProcessingServiceProvider

    // The in-app banner for push messages
    @Inject
    lateinit var inAppNotification: InAppNotifier
    private lateinit var binding: ContainerFragmentBinding

    /**
     * Height of contentFrame at the last handled layout. Because it starts at 0, the first layout
     * with a non-zero height is always handled.
     */
    private var lastViewHeight = 0

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val fragmentManager = supportFragmentManager
        // Each NavHostFragment is detached in a back-stack transaction and then popped, which
        // reverses the detach and reattaches it with a rebuilt view. Every other fragment is
        // removed.
        val currentNavigationFragment = fragmentManager.fragments
        for (fragment in currentNavigationFragment) {
            if (fragment is NavHostFragment) {
                fragmentManager
                    .beginTransaction()
                    .detach(fragment)
                    .addToBackStack(fragment.tag.toString())
                    .commit()
                fragmentManager.popBackStack()
            } else {
                fragmentManager.beginTransaction().remove(fragment).commit()
            }
        }
    }

    override var permissionStates = BooleanArray(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContainerFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        (supportFragmentManager.findFragmentById(binding.fragmentContainer.id) as NavHostFragment)
            .navController.addOnDestinationChangedListener { _, destination, _ ->
                if (destination.id == ViewIds.keyboardResizeDestination) {
                    // Only the keyboardResizeDestination resizes the window for the keyboard;
                    // every other destination pans it instead.
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                } else {
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                }
            }

        // Each layout pass of contentFrame calls onGlobalLayout, which derives the keyboard state.
        binding.contentFrame.viewTreeObserver.addOnGlobalLayoutListener(this)

        // Banners are shown on the main thread. An item that is not an InAppNotificationPayload
        // fails the cast, which RxJava passes to IgnoringErrorHandler, ending this subscription.
        disposables.add(messageReceivedProvider.subject.observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                it as InAppNotificationPayload
                inAppNotification.show(
                    it.title, it.body, it.icon, it.backgroundTint, it.titleTint
                )
            },
            IgnoringErrorHandler
        ))
    }

    // Binds the collaboration service while the activity is visible.
    // Binds the processing service while the activity is visible.
    override fun onStart() {
        super.onStart()
        collaborationServiceProvider.sendIntent(
            this, Intent(this, CollaborationService::class.java)
        )
        processingServiceProvider.sendIntent(this, Intent(this, ProcessingService::class.java))
    }

    override fun onStop() {
        // Counterpart of onStart: disables both service components once the activity is no longer
        // visible.
        super.onStop()
        collaborationServiceProvider.disableComponent(
            this, ComponentName(this, CollaborationService::class.java)
        )
        processingServiceProvider.disableComponent(this, ComponentName(this, ProcessingService::class.java))
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        binding.contentFrame.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    private val disposables = CompositeDisposable()

    override fun onGlobalLayout() {

        // Space the window takes beyond contentFrame. With the resize input mode, an open keyboard
        // adds its height here.
        val heightDiff = binding.contentFrame.rootView.height - binding.contentFrame.height

        // Skips passes where the height of contentFrame is unchanged, so one keyboard change emits
        // one state.
        if (binding.contentFrame.height == lastViewHeight) {
            return
        }
        lastViewHeight = binding.contentFrame.height

        // A gap of at most a fifth of the root height counts as collapsed. With a root of 2000, a
        // frame of 1900 gives 100 ≤ 400, so collapsed; a frame of 1200 gives 800 > 400, so
        // expanded.
        if (heightDiff <= binding.contentFrame.rootView.height / 5) {
            keyboardState.onNext(KeyboardState.STATE_COLLAPSED)
        } else {
            keyboardState.onNext(KeyboardState.STATE_EXPANDED)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // handleResults from PermissionRequester processes the results after the framework's own
        // handling.
        handleResults(requestCode, permissions, grantResults)
    }

    companion object {
        private val messageToShowExtra = "EXTRA_MESSAGE_TO_SHOW"
        private val fromNotificationExtra = "EXTRA_FROM_NOTIFICATION"
        private val notificationIdExtra = "EXTRA_NOTIFICATION_ID"
        private val creationSuccessExtra = "EXTRA_CREATION_SUCCESS"
        private val projectPathExtra = "EXTRA_PROJECT_PATH"
        private val videoIdExtra = "EXTRA_VIDEO_ID"
    }
}
