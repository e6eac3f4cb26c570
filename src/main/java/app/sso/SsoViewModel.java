package app.sso;

import io.reactivex.rxjava3.core.Observable;

import app.rx2.BaseView;

/**
 * Streams are raw Observables; element types are not declared here.
 */
public interface SsoViewModel extends BaseView {

	Observable getLoadingState();

	Observable getSignupRequests();

	Observable getLoginResult();

	Observable getLoginError();
}
