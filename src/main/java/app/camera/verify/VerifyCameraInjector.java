package app.camera.verify;

import blog.selmetec.android.features.main.projects.camera.verifycamera.VerifyingCamera2SupportFragment;

/**
 * Inject interface dependencies for the Verify camera fragment.
 */
public interface VerifyCameraInjector {

    /**
     * Inject the dependencies in the {@link VerifyingCamera2SupportFragment} class.
     *
     * @param fragment to inject the dependencies.
     */
    void inject(VerifyingCamera2SupportFragment fragment);
}
