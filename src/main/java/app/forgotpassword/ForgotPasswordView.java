/*
 * Declares the forgot password view with two untyped streams, one for results and one for errors.
 */
package app.forgotpassword;

import io.reactivex.rxjava3.core.Observable;

import app.rx2.BaseView;

/**
 * ForgotPassword view interface.
 */
public interface ForgotPasswordView extends BaseView {

    Observable getResults();

    Observable getErrors();
}
