/*
 * Static setter that writes a FaceDetectedViewModel into the presenter field of a
 * FaceDetectedFragment, directly and with no null check.
 */
package app.facedetect;

import blog.selmetec.android.features.main.projects.camera.facedetected.FaceDetectedFragment;

public abstract class FaceDetectedFragmentBinder
{
    public static void setPresenter(final FaceDetectedFragment faceDetectedFragment, final FaceDetectedViewModel presenter) {
        faceDetectedFragment.presenter = presenter;
    }
}
