/*
 * Extends BaseView over CameraFullViewState and declares fifteen raw Observable streams, one per
 * kind of event. The streams are unparameterized, so subscribers must cast each item they receive.
 */
package app.camera3;

import app.rx2.BaseView;
import io.reactivex.rxjava3.core.Observable;

public interface CameraStateSource extends BaseView<CameraFullViewState> {

  Observable backgroundEvents();

  Observable cameraEvents();

  Observable errorEvents();

  Observable exposureEvents();

  Observable focusEvents();

  Observable importEvents();

  Observable uploadEvents();

  Observable orientationEvents();

  Observable permissionEvents();

  Observable playbackEvents();

  Observable recordingEvents();

  Observable sceneEvents();

  Observable stateEvents();

  Observable cropEvents();

  Observable zoomEvents();
}
