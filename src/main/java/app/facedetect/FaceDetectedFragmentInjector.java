/*
 * Declares one operation that supplies dependencies to a FaceDetectedFragment.
 */
package app.facedetect;

import blog.selmetec.android.features.main.projects.camera.facedetected.FaceDetectedFragment;

public interface FaceDetectedFragmentInjector
{
    void inject(final FaceDetectedFragment fragment);
}
