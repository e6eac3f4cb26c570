package blog.selmetec.android.features.main.projects.camera

import android.content.pm.ActivityInfo
import androidx.navigation.fragment.navArgs
import blog.selmetec.android.common.camera.processing.SelfieSegmenterProcessor
import blog.selmetec.data.entity.common.Orientation
import app.camera.CameraFactory
import app.camera.CustomCamera
import app.camera3.CameraFragmentArgs
import app.camera3.CameraFullViewState
import app.camera3.CameraSceneViewModel
import app.camera3.CameraStateSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import app.navigation.ProjectActions
import permissions.PermissionGroups
import com.tbruyelle.rxpermissions3.RxPermissions
import app.injection.LayoutIds
import app.injection.StringIds
import rxbindings.onPauseEvents
import rxbindings.onResumeEvents
import rxbindings.orientationChanges
import rxview.clicks
import rxwidget.changes
import app.state2.ItemState

class CameraFragment : CameraFragmentBase(
        StringIds.cameraFragment
), CameraStateSource {

    @Inject
    override lateinit var presenter: CameraSceneViewModel

    @Inject
    lateinit var cameraFactory: CameraFactory

    @Inject
    lateinit var fragmentResult: PublishSubject<ItemState>

    @Inject
    lateinit var rxPermission: RxPermissions

    @Inject
    lateinit var navigator: ProjectActions

    lateinit var cameraApi: CustomCamera

    private val viewModel by navArgs<CameraFragmentArgs>()

    override fun orientationEvents(): Observable<Int> {
        return binding.exposureLevel.changes()
    }

    override fun exposureEvents(): Observable<Unit> {
        return binding.recordFab.clicks()
    }

    override fun zoomEvents(): Observable<Unit> {
        // Reset clicks plus fragment results carrying the reset request code
        return binding.reset.clicks().mergeWith(
                fragmentResult
                        .filter { it.index == resources.getInteger(LayoutIds.resetRequest) }
                        .map { }
        )
    }

    override fun permissionEvents(): Observable<Unit> {
        // The request code is read from resources on each result, and only results whose index
        // matches it count as permission events.
        return fragmentResult
                .filter { it.index == resources.getInteger(LayoutIds.permissionRequest) }
                .map { }
    }

    override fun cameraEvents(): Observable<Unit> {
        return binding.switchCamera.clicks()
    }

    override fun sceneEvents(): Observable<Int> {
        return binding.zoomLevel.changes()
    }

    override fun playbackEvents(): Observable<Unit> {
        return binding.close.clicks()
    }

    override fun recordingEvents(): Observable<Unit> {
        return binding.toggleHint.clicks()
    }

    override fun backgroundEvents(): Observable<Unit> {
        // switchMap drops a pending permission request when the button is clicked again, and only
        // the latest request's emissions pass on.
        return binding.importMedia.clicks().switchMap {
            // Whatever the request emits is discarded by the map below, so hideStep runs on every
            // emission, granted or not.
            rxPermission.request(*PermissionGroups.storagePermissions.toTypedArray())
        }.map { }.doOnNext {
            navigator.hideStep(LayoutIds.importMedia)
        }
    }

    override fun importEvents(): Observable<Orientation> {
        // Repeated reports of the same orientation are suppressed, so only actual changes are
        // emitted.
        return orientationChanges().distinctUntilChanged()
    }

    override fun cropEvents(): Observable<CameraData> {
        // The same navigation data is emitted again on every resume, not just the first.
        return onResumeEvents().map { viewModel.data }
    }

    override fun onViewReady() {
        super.onViewReady()
        binding.setFragment(this)
        // Created here rather than at construction, so releaseCamera() before onViewReady() would
        // throw UninitializedPropertyAccessException on this lateinit property.
        cameraApi = cameraFactory.create(viewModel.data.supportsCamera2Api)
        cameraApi.setProcessor(SelfieSegmenterProcessor(true))
        // The activity is locked to the orientation carried in the navigation arguments before the
        // camera receives the same value, so the two agree.
        requireActivity().requestedOrientation = if (viewModel.data.orientation == Orientation.LANDSCAPE)
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        cameraApi.setOrientation(viewModel.data.orientation)
        // Camera2 renders into a texture view, the legacy camera into a surface view
        if (viewModel.data.supportsCamera2Api) {
            cameraApi.attachTextureView(binding.camera2)
            cameraApi.setOverlayView(binding.overlaySecondary)
        } else {
            cameraApi.attachSurfaceView(binding.surface)
            cameraApi.setOverlayView(binding.overlayPrimary)
        }
    }

    override fun focusEvents(): Observable<Unit> {
        return binding.toggleExposure.clicks()
    }

    override fun errorEvents(): Observable<Unit> {
        return binding.toggleZoom.clicks()
    }

    override fun stateEvents(): Observable<Unit> {
        return binding.virtualBackground.clicks()
    }

    override fun uploadEvents(): Observable<Unit> {
        return onPauseEvents().map { }
    }

    override fun render(viewState: CameraFullViewState) {
        stateHolder.state().set(viewState)
    }

    override fun releaseCamera() {
        // The base class is released first; the camera is closed afterwards.
        super.releaseCamera()
        cameraApi.close()
    }
}
