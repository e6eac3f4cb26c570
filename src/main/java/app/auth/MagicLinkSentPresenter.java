package app.auth;

import app.rx2.BaseView;

import io.reactivex.rxjava3.core.Observable;

/**
 * Exposes user-event streams as raw Observables, so element types are not checked.
 */
public interface MagicLinkSentPresenter extends BaseView{

	Observable closeClicks();

	Observable onCreated();

	Observable resendClicks();

	Observable backClicks();
}
