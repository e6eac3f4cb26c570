package app.forgotpassword2;

import app.rx2.BaseView;

import io.reactivex.rxjava3.core.Observable;

public interface ForgotPasswordStateSource extends BaseView {
    /**
     * Returns a raw Observable, so subscribers cast each emitted item themselves.
     */
    Observable observeState();
}
