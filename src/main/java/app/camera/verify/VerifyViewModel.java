/*
 * Declares the verifying camera view, bound to its full view state, with one untyped creation
 * stream.
 */
package app.camera.verify;

import io.reactivex.rxjava3.core.Observable;

import app.rx2.BaseView;

/**
 * Verify view model interface.
 */
public interface VerifyViewModel extends BaseView<VerifyingCamera2SupportFullViewState> {

   Observable onCreated();
}
