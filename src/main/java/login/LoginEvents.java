/*
 * View contract over LoginFullViewState that exposes ten untyped Observable streams for the login
 * screen's user actions and state changes.
 */
package login;

import app.rx2.BaseView;

import io.reactivex.rxjava3.core.Observable;

public interface LoginEvents extends BaseView<LoginFullViewState> {
  Observable observeBackPress();

  Observable observeErrors();

  Observable observeForgotClicks();

  Observable observeLicenceClicks();

  Observable observeLoadingState();

  Observable observeResults();

  Observable observeSignUpClicks();

  Observable observeSubmissions();

  Observable observeTokenReceived();

  Observable observeVisibility();
}
