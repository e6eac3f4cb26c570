/*
 * Static setters that each write one dependency straight into a field of the given CameraFragment.
 * They do no null checks and need no order, and a second call overwrites the first.
 */
package app.camera3;

import app.camera.CameraFactory;
import app.navigation.ProjectActions;
import blog.selmetec.android.features.main.projects.camera.CameraFragment;
import io.reactivex.rxjava3.subjects.PublishSubject;

public abstract class CameraFragmentBinder {
  /**
   * Writes the cameraFactory field, despite the parameter being called presenter.
   */
  public static void setPresenter(CameraFragment cameraFragment, CameraFactory presenter) {
    cameraFragment.cameraFactory = presenter;
  }

  public static void setEventSubject(CameraFragment cameraFragment,
      PublishSubject publishSubject) {
    cameraFragment.fragmentResult = publishSubject;
  }

  public static void setNavigator(CameraFragment cameraFragment, ProjectActions navigator) {
    cameraFragment.navigator = navigator;
  }

  /**
   * Stores the view model in the fragment's field named presenter.
   */
  public static void setViewModel(CameraFragment cameraFragment, CameraSceneViewModel viewModel) {
    cameraFragment.presenter = viewModel;
  }

  public static void setPermissionHelper(CameraFragment cameraFragment, com.tbruyelle.rxpermissions3.RxPermissions rxPermissions) {
    cameraFragment.rxPermission = rxPermissions;
  }
}
