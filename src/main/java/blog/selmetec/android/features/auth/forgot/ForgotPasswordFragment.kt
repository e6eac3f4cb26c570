/*
 * Forgot-password screen that gives itself to the layout binding and exposes submit-button clicks
 * and email-field edits as Observables through ForgotPasswordEvents. Each
 * ForgotPasswordFullViewState it receives is stored in stateHolder.
 */
package blog.selmetec.android.features.auth.forgot

import com.jakewharton.rxbinding4.view.clicks
import app.databinding.FragmentForgotPasswordBinding
import app.graphics.distinctTextChanges
import app.forgotpassword.ForgotPasswordFullViewState
import app.forgotpassword.ForgotPasswordViewModel
import app.forgotpassword.ForgotPasswordEvents
import io.reactivex.rxjava3.core.Observable
import app.injection.StringIds

class ForgotPasswordFragment : ForgotPasswordBaseFragment(StringIds.fragment_forgot_password), ForgotPasswordEvents {

    /**
     * Must be assigned before its first use, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: ForgotPasswordViewModel

    override fun onViewReady() {
        super.onViewReady()
        (binding as FragmentForgotPasswordBinding).setFragment(this)
    }

    override fun renderViewState(viewState: ForgotPasswordFullViewState) {
        stateHolder.state.set(viewState)
    }

    /**
     * Emits Unit for each click on submitButton. binding must already exist, so this can only be
     * called once the view is created.
     */
    override fun onNext(): Observable<Unit> {
        return (binding as FragmentForgotPasswordBinding).submitButton.clicks()
    }

    override fun onEmailTextChanged(): Observable<String> {
        return (binding as FragmentForgotPasswordBinding).emailInput.distinctTextChanges()
    }
}
