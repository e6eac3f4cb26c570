package app.nav.auth

import app.rx2.BaseView
import io.reactivex.rxjava3.core.Observable

/**
 * The magic-link screen as its presenter reads it: send taps, back-to-login taps and the e-mail
 * text.
 */
interface MagicLinkView : BaseView<MagicLinkFullViewState> {
    fun onNext(): Observable<Unit>

    fun onBackToLogin(): Observable<Unit>

    fun searchTextChanged(): Observable<String>
}
