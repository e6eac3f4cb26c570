package app.forgotpassword

import app.rx2.BaseView
import io.reactivex.rxjava3.core.Observable

/**
 * The forgot-password screen as its view model reads it: send taps and the e-mail text.
 */
interface ForgotPasswordEvents : BaseView<ForgotPasswordFullViewState> {
    fun onNext(): Observable<Unit>

    fun onEmailTextChanged(): Observable<String>
}
