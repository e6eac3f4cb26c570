/*
 * Shows a camera preview for verification. When the view is ready, the fragment binds itself to
 * the layout, gets a camera from the injected factory, fixes it to portrait and attaches the
 * layout's texture view. The camera is closed when the view is torn down. The presenter gets the
 * CameraData argument on the first resume and sends view states back through renderViewState,
 * which stores them in the state holder the layout reads.
 */
package blog.selmetec.android.features.main.projects.camera.verifycamera

import androidx.navigation.fragment.navArgs
import blog.selmetec.android.features.main.projects.camera.CameraData
import blog.selmetec.data.entity.common.Orientation
import app.camera.CameraFactory
import app.camera.CustomCamera
import app.camera.verify.VerifyingCamera2SupportFullViewState
import app.databinding.CameraFragmentBinding
import app.camera.verify.CameraVerifyViewModel
import app.camera.verify.VerifyViewModel
import app.camera.verify.VerifyingCameraFragmentArgs
import app.rx.bindings.createOnResumeEvents
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import resources.LayoutResourceIds

class VerifyingCamera2SupportFragment
    : VerifyCameraBaseFragment(LayoutResourceIds.verifyingCamera2SupportFragment), VerifyViewModel {
    override lateinit var presenter: CameraVerifyViewModel
    @Inject lateinit var cameraFactory: CameraFactory
    lateinit var cameraApi: CustomCamera

    private val args by navArgs<VerifyingCameraFragmentArgs>()

    override fun onViewReady() {
        super.onViewReady()
        verifyBinding.setCameraFragment(this)
        // cameraApi is assigned only here, so the close() in onDestroyView depends on onViewReady
        // having run first.
        cameraApi = cameraFactory.selectCameraApi(true)
        cameraApi.orientation = Orientation.PORTRAIT
        cameraApi.setTextureView(verifyBinding.textureView)
    }

    // take(1) means only the first resume emits, so later resumes do not send the argument to the
    // presenter again.
    override fun onCreated(): Observable<CameraData> = createOnResumeEvents().take(1).map { args.data }

    override fun onDestroyView() {
        super.onDestroyView()
        cameraApi.close()
    }

    private val verifyBinding get() = binding as CameraFragmentBinding

    override fun renderViewState(viewState: VerifyingCamera2SupportFullViewState) {
        render(viewState)
    }

    fun render(viewState: VerifyingCamera2SupportFullViewState) {
        stateHolder.state.set(viewState)
    }
}
