package app.forgotpassword2;

import app.rx2.BaseView;

import io.reactivex.rxjava3.core.Observable;

import kotlin.Unit;

/**
 * The password-reset "sent" screen's view, as ForgotPasswordSentViewModel reads it.
 */
public interface ForgotPasswordStateSource extends BaseView<ForgotPasswordSentViewState> {
    Observable<Unit> onOpenEmailApp();
}
