/*
 * Runs the login screen: the layout fills two observable fields with username and password, and
 * the fragment hands them to LoginViewModel and reacts to its four LiveData streams. onCreate must
 * create mBindingData before onViewCreated attaches it to the layout. onCreate may also start a
 * token login from the navigation arguments. A valid response copies stored user info into
 * MainActivity and navigates to onboarding or main, while any failure shows a message through
 * ImageUtils.
 */
package blog.storybox.android.ui.login

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.databinding.ObservableField
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.navArgs
import androidx.transition.TransitionInflater
import blog.storybox.android.AppPreferences
import blog.storybox.android.MainActivity
import blog.storybox.android.R
import blog.storybox.android.binding.FragmentLoginBinding
import blog.storybox.android.domain.entities.ValidationException
import blog.storybox.android.domain.entities.ValidationResponse
import blog.storybox.android.media.ImageUtils
import blog.storybox.android.ui.common.navigation.Navigator
import javax.inject.Inject

class LoginFragment : BaseFragment(R.layout.fragment_login) {

    @Inject
    lateinit var navigator: Navigator

    private lateinit var mBindingData: BindingData

    private val viewModel by viewModels<LoginViewModel>()

    private val args by navArgs<LoginFragmentArgs>()

    @Inject
    lateinit var preferences: AppPreferences

    /**
     * Driven by the view model's forgotPasswordResult and maps the boolean to a success or an
     * error string.
     */
    private fun showForgotPasswordMessage(success: Boolean) {
        if (success) {
            ImageUtils.showMessage(activity, getString(R.string.forgot_password_success))
        } else {
            ImageUtils.showMessage(activity, getString(R.string.forgot_password_error))
        }
    }

    /**
     * Only an explicit true isUserValid counts as success, so null behaves like false. The view
     * model runs saveUserData before it posts a valid response. The route then depends on
     * isLoggedOut: true goes to onboarding, false goes to main. On failure the server's
     * errorMessage is shown when present, otherwise the generic login_error string.
     */
    private fun handleLoginResponse(response: ValidationResponse) {
        if (response.isUserValid == true) {
            val mainActivity = activity as MainActivity
            mainActivity.setUserInfo(preferences.getUserInfo())
            if (viewModel.isLoggedOut()) {
                navigator.navController.navigate(LoginFragmentDirections.toOnboarding())
            } else {
                navigator.navController.navigate(LoginFragmentDirections.toMain())
            }
        } else {
            val errorMessage = response.errorMessage
            if (errorMessage == null) {
                ImageUtils.showMessage(activity, getString(R.string.login_error))
            } else {
                ImageUtils.showMessage(activity, errorMessage)
            }
        }
    }

    /**
     * Fed by loadingState, which starts false, so the spinner stays hidden and content stays
     * clickable until a login begins.
     */
    private fun setLoadingVisible(loading: Boolean) {
        (mBinding as FragmentLoginBinding).apply {
            if (loading) {
                content.isClickable = false
                progress.visibility = View.VISIBLE
            } else {
                content.isClickable = true
                progress.visibility = View.GONE
            }
        }
    }

    /**
     * Observers use viewLifecycleOwner, so they are removed with the view and are not stacked
     * again when the view is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layout = mBinding as FragmentLoginBinding
        layout.bindingData = mBindingData
        layout.lifecycleOwner = this
        viewModel.validationResponses.observe(viewLifecycleOwner) {
          handleLoginResponse(it)
        }
        viewModel.errors.observe(viewLifecycleOwner) {
          showLoginError(it)
        }
        viewModel.loadingState.observe(viewLifecycleOwner) {
          setLoadingVisible(it)
        }
        viewModel.forgotPasswordResult.observe(viewLifecycleOwner) {
          showForgotPasswordMessage(it)
        }
        // Only the IME Done action submits and returns true to consume it; any other action
        // returns false and keeps its default handling.
        layout.passwordField.setOnEditorActionListener { textView, actionId, keyEvent ->
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitLogin()
                handled = true
            }
            handled
        }
    }

    @SuppressLint("HardwareIds")
    @JvmOverloads
    fun submitLogin() {
        // A field the user never typed into is null and is sent as an empty string; no checks
        // happen before the request.
        viewModel.login(
                mBindingData.username.get() ?: "",
                mBindingData.password.get() ?: ""
        )
    }

    /**
     * Shows the message of a ValidationException thrown directly or wrapped as the cause of a
     * RuntimeException. For example, RuntimeException(cause = ValidationException) shows the
     * server text, while a RuntimeException with another cause, or any other Throwable, shows
     * login_error.
     */
    fun showLoginError(e: Throwable) {
        if (e is ValidationException) {
            ImageUtils.showMessage(activity, e.errorMessage)
        } else if (e is RuntimeException) {
            if (e.cause is ValidationException) {
                ImageUtils.showMessage(activity,
                        (e.cause as ValidationException).errorMessage)
            } else {
                ImageUtils.showMessage(activity, getString(R.string.login_error))
            }
        } else {
            ImageUtils.showMessage(activity, getString(R.string.login_error))
        }
    }

    fun navigateToRegistration() {
        navigator.navController.navigate(LoginFragmentDirections.toRegistration())
    }

    /**
     * Pairs the logo view with its transitionName, so the destination can run a shared-element
     * animation on it.
     */
    fun navigateWithLogoTransition() {
        navigator.navController.navigate(LoginFragmentDirections.toLogoTransition(),
                FragmentNavigatorExtras(
                        (mBinding as FragmentLoginBinding).logo to (mBinding as FragmentLoginBinding).logo.transitionName))
    }

    /**
     * The layout reads and writes these holders through its bindingData variable, set in
     * onViewCreated.
     */
    inner class BindingData {
        val username = ObservableField<String>()
        val password = ObservableField<String>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBindingData = BindingData()

        // A token argument starts a login once when the screen is first created, without user input.
        if (savedInstanceState == null) {
            args.bearerToken?.let {
                viewModel.loginWithBearerToken(it)
            }
            // If both token arguments are present, both logins are started.
            args.authToken?.let {
                viewModel.loginWithAuthToken(it)
            }
        }

        // Uses the platform move transition, so a shared logo coming from another screen animates
        // into place.
        sharedElementEnterTransition =
                TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.move)
    }
}
