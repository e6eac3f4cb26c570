package app.auth;

import app.rx2.BaseView;

import io.reactivex.rxjava3.core.Observable;

import kotlin.Unit;

/**
 * The magic-link "sent" screen's view, as its presenter (MagicLinkPresenter) reads it.
 */
public interface MagicLinkSentPresenter extends BaseView<MagicLinkSentFullViewState> {

	Observable<Unit> onOpenEmailApp();

	Observable<String> onCreated();

	Observable<Unit> onResend();

	Observable<Unit> onBackToLogin();
}
