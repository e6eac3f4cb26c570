package app.camera.verify;

import blog.selmetec.android.features.main.projects.camera.verifycamera.VerifyingCamera2SupportFragment;

import app.camera.CameraFactory;

/**
 * Set the dependencies for the {@link VerifyingCamera2SupportFragment} class.
 */
public abstract class VerifyCameraFragmentSetters {

    /**
     * Set the Verify camera view model.
     *
     * @param fragment     to set.
     * @param viewModel to assign.
     */
    public static void setViewModel(final VerifyingCamera2SupportFragment fragment,
        final CameraVerifyViewModel viewModel) {
        // Writes the fragment field directly; this must happen before the fragment uses presenter.
        fragment.presenter = viewModel;
    }

    /**
     * Set the camera factory.
     *
     * @param fragment   to set.
     * @param cameraFactory to assign.
     */
    public static void setPresenter(final VerifyingCamera2SupportFragment fragment,
        final CameraFactory cameraFactory) {
        // Assigns cameraFactory; the view model is set separately through setViewModel.
        fragment.cameraFactory = cameraFactory;
    }
}
