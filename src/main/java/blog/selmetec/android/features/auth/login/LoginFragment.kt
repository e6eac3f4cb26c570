/*
 * Drives the login screen: each LoginFullViewState is rendered by showing its error, storing it in
 * the state holder and switching password masking. The LoginEvents streams come from clicks and
 * text changes on binding views, from fragmentResult for forgot clicks, and from the first resume
 * event paired with navigation arguments, which are cleared once emitted.
 */
package blog.selmetec.android.features.auth.login

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import app.rx.bindings.createOnResumeEvents
import login.LoginEvents
import login.LoginFragmentArgs
import login.LoginFullViewState
import login.LoginViewModel
import res.IntegerIds
import app.databinding.LoginBinding
import app.injection.LayoutIds
import app.state2.ItemState
import app.graphics.distinctTextChanges
import com.jakewharton.rxbinding4.view.clicks

class LoginFragment : LoginBaseFragment(LayoutIds.login),
    LoginEvents {

  @Inject override lateinit var presenter: LoginViewModel

  /**
   * Must be assigned before observeForgotClicks is called, or reading this lateinit property
   * throws.
   */
  lateinit var fragmentResult: PublishSubject<ItemState>

  // missing arguments are read as an empty bundle
  private val args: LoginFragmentArgs
    get() = LoginFragmentArgs.fromBundle(arguments ?: Bundle())

  override fun onViewReady() {
    super.onViewReady()
    (binding as LoginBinding).setLoginFragment(this)
  }

  override fun renderViewState(viewState: LoginFullViewState) {
    showErrorSnackbar(viewState.error)
    stateHolder.state.set(viewState)
    setPasswordVisible(viewState.isToggled, (binding as LoginBinding).passwordInput)
  }

  /**
   * A toggled state shows the password as plain text; otherwise the characters are masked.
   */
  private fun setPasswordVisible(isToggled: Boolean, editText: EditText) {
    if (isToggled)
      editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
    else
      editText.transformationMethod = PasswordTransformationMethod.getInstance()

    // need to reset the cursor after the transformation
    editText.setSelection(editText.text.length)
  }

  /**
   * Wipes the consumed inputs from both the fragment arguments and the activity intent's extras
   * and data, so later reads no longer find them.
   */
  fun clearArguments() {
    arguments?.clear()
    requireActivity().intent.extras?.clear()
    requireActivity().intent.data = null
  }

  /**
   * Keeps only results whose index equals the loginRequestCode integer resource and whose total is
   * stateIdle, then unwraps the payload; the identity mapper passes it on unchanged.
   */
  override fun observeForgotClicks(): Observable<*> = fragmentResult
      .filter { it.index == resources.getInteger(IntegerIds.loginRequestCode) && it.total == ItemState.stateIdle }
      .map(ListItemModelMapper.instance)
      .map(IdentityItemMapper.instance)

  /**
   * This and the next two streams check the arguments on the first resume event only, emit the
   * value when present, then clear the arguments.
   */
  override fun observeResults(): Observable<*> = createOnResumeEvents()
      .take(1)
      .filter { args.noLicenceMessage != null }
      .map { args.noLicenceMessage!! }
      .doOnNext { clearArguments() }

  override fun observeTokenReceived(): Observable<*> = createOnResumeEvents()
      .take(1)
      .filter { args.magicToken != null }
      .map { args.magicToken!! }
      .doOnNext { clearArguments() }

  override fun observeSignUpClicks(): Observable<*> = createOnResumeEvents()
      .take(1)
      .filter { args.token != null }
      .map { args.token!! }
      .doOnNext { clearArguments() }

  /**
   * Each remaining stream emits from the binding view named on its line: button clicks, then text
   * changes of the email and password inputs.
   */
  override fun observeLicenceClicks(): Observable<*> = (binding as LoginBinding).loginButton.clicks()

  override fun observeSubmissions(): Observable<*> = (binding as LoginBinding).submitButton.clicks()

  override fun observeVisibility(): Observable<*> = (binding as LoginBinding).signUpButton.clicks()

  override fun observeLoadingState(): Observable<*> = (binding as LoginBinding).closeButton.clicks()

  override fun observeErrors(): Observable<*> = (binding as LoginBinding).emailInput.distinctTextChanges()

  override fun observeBackPress(): Observable<*> = (binding as LoginBinding).passwordInput.distinctTextChanges()
}
