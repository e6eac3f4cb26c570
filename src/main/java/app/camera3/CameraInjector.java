/*
 * Declares one operation that takes a CameraFragment and returns nothing.
 */
package app.camera3;

import blog.selmetec.android.features.main.projects.camera.CameraFragment;

public interface CameraInjector {
  void injectCameraFragment(CameraFragment cameraFragment);
}
