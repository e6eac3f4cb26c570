/*
 * Confirmation screen that gives itself to the layout binding, stores each received
 * ForgotPasswordSentViewState in stateHolder, and exposes the button's clicks as the
 * open-email-app Observable through ForgotPasswordStateSource.
 */
package blog.selmetec.android.features.auth.forgot.sent

import com.jakewharton.rxbinding4.view.clicks
import app.databinding.ForgotPasswordSentBinding
import app.forgotpassword2.ForgotPasswordSentViewModel
import app.forgotpassword2.ForgotPasswordSentViewState
import app.forgotpassword2.ForgotPasswordStateSource
import io.reactivex.rxjava3.core.Observable
import app.injection.StringIds

class ForgotPasswordSentFragment : ForgotPasswordSentBaseFragment(StringIds.fragment_forgot_password_sent), ForgotPasswordStateSource {

    /**
     * Must be assigned before its first use, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: ForgotPasswordSentViewModel

    override fun onViewReady() {
        super.onViewReady()
        (binding as ForgotPasswordSentBinding).setFragment(this)
    }

    override fun renderViewState(viewState: ForgotPasswordSentViewState) {
        stateHolder.state.set(viewState)
    }

    /**
     * Emits Unit for each button click, and needs binding to exist when called.
     */
    override fun onOpenEmailApp(): Observable<Unit> {
        return (binding as ForgotPasswordSentBinding).button.clicks()
    }
}
