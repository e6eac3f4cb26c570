/*
 * Builds the camera screen and turns its controls, lifecycle callbacks and fragment results into
 * Rx streams through the CameraStateSource overrides. onViewReady picks a CustomCamera from the
 * navigation args, then configures it with a segmentation background, orientation and a render
 * view plus overlay. renderViewState only stores incoming state in stateHolder. The camera set up
 * in onViewReady is closed in onDestroyView, so onViewReady must run first.
 */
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
import app.rx.bindings.createOnPauseEvents
import app.rx.bindings.createOnResumeEvents
import app.rx.bindings.orientationChanges
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.changes
import app.databinding.CameraScreenBinding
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

    /**
     * Assigned only in onViewReady; reading it earlier, including from onDestroyView, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cameraApi: CustomCamera

    private val viewModel by navArgs<CameraFragmentArgs>()

    /**
     * Casts binding on every access, so it throws ClassCastException if the base holds another
     * binding type.
     */
    private val views get() = binding as CameraScreenBinding

    /**
     * Emits the exposure seek bar's progress values.
     */
    override fun orientationEvents(): Observable<Int> {
        return views.exposureSeekBar.changes()
    }

    override fun exposureEvents(): Observable<Unit> {
        return views.recordButton.clicks()
    }

    /**
     * Both sources are mapped to Unit so they can be merged.
     */
    override fun zoomEvents(): Observable<Unit> {
        // Reset clicks plus fragment results carrying the reset request code
        return views.labelText.clicks().mergeWith(
                fragmentResult
                        .filter { it.index == this.resources.getInteger(LayoutIds.resetRequest) }
                        .map { }
        )
    }

    /**
     * The request code is read from resources on each emission; results with any other index are
     * dropped.
     */
    override fun permissionEvents(): Observable<Unit> {
        return fragmentResult
                .filter { it.index == this.resources.getInteger(LayoutIds.permissionRequest) }
                .map { }
    }

    override fun cameraEvents(): Observable<Unit> {
        return views.switchIcon.clicks()
    }

    override fun sceneEvents(): Observable<Int> {
        return views.zoomSeekBar.changes()
    }

    override fun playbackEvents(): Observable<Unit> {
        return views.closeButton.clicks()
    }

    override fun recordingEvents(): Observable<Unit> {
        return views.counterText.clicks()
    }

    /**
     * switchMap drops a still-pending permission request when the thumbnail is clicked again. map
     * discards the grant result, so hideStep runs whether or not storage access was granted.
     */
    override fun backgroundEvents(): Observable<Unit> {
        return views.thumbnailImage.clicks().switchMap {
            rxPermission.request(*PermissionGroups.getStoragePermissions().map { it as String }.toTypedArray())
        }.map { }.doOnNext {
            navigator.hideStep(LayoutIds.importMedia)
        }
    }

    /**
     * Repeated values are suppressed, so 90, 90, 0 emits only 90 and 0.
     */
    override fun importEvents(): Observable<Int> {
        return orientationChanges().distinctUntilChanged()
    }

    /**
     * Re-emits the same navigation-arg data on every resume.
     */
    override fun cropEvents(): Observable<CameraData> {
        return createOnResumeEvents().map { viewModel.data }
    }

    override fun onViewReady() {
        super.onViewReady()
        views.setFragment(this)
        // The camera must exist before the assignments below use it.
        cameraApi = cameraFactory.selectCameraApi(viewModel.data.supportsCamera2Api)
        cameraApi.virtualBackground = SelfieSegmenterProcessor(true)
        // Any orientation other than LANDSCAPE locks the activity to portrait.
        requireActivity().requestedOrientation = if (viewModel.data.orientation == Orientation.LANDSCAPE)
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        cameraApi.orientation = viewModel.data.orientation
        // Camera2 renders into a texture view, the legacy camera into a surface view
        if (viewModel.data.supportsCamera2Api) {
            cameraApi.setTextureView(views.textureView)
            cameraApi.overlay = views.overlaySecondary
        } else {
            cameraApi.setSurfaceView(views.surfaceView)
            cameraApi.overlay = views.overlay
        }
    }

    override fun focusEvents(): Observable<Unit> {
        return views.previewImage.clicks()
    }

    override fun errorEvents(): Observable<Unit> {
        return views.gridImage.clicks()
    }

    override fun stateEvents(): Observable<Unit> {
        return views.flashIcon.clicks()
    }

    /**
     * Each pause emits one Unit.
     */
    override fun uploadEvents(): Observable<Unit> {
        return createOnPauseEvents().map { }
    }

    override fun renderViewState(viewState: CameraFullViewState) {
        stateHolder.state.set(viewState)
    }

    /**
     * The camera is closed after the base view teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cameraApi.close()
    }
}
