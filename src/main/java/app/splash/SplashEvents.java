/*
 * Declares the splash view's untyped Rx streams for readiness and creation.
 */
package app.splash;

import app.rx2.BaseView;

import io.reactivex.rxjava3.core.Observable;

public interface SplashEvents extends BaseView<SplashFullViewState> {

    Observable observeReady();

    Observable onCreated();
}
