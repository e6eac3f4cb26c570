/*
 * Sends the user on from the launch screen once the session check finishes. The fragment first
 * registers observers on the view model's two LiveData outputs and then starts the check. A valid
 * result leads to the welcome or main screen, chosen by the logged-out flag. An invalid result
 * leads to sign-in, with the logo as a shared element.
 */
package blog.storybox.android.ui.splash

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.FragmentNavigatorExtras
import blog.storybox.android.R
import blog.storybox.android.binding.FragmentSplashBinding
import blog.storybox.android.domain.entities.ValidationException
import blog.storybox.android.media.ImageUtils
import blog.storybox.android.ui.common.navigation.Navigator
import javax.inject.Inject

/**
 * Entry Point to the Application.
 * This View validates the users session. After this the user
 * will be redirected to Welcome, Main or Sign In.
 */
class SplashFragment : BaseFragment<FragmentSplashBinding>(R.layout.fragment_splash) {

  @Inject lateinit var navigator: Navigator

  val viewModel: SplashViewModel by viewModels()

  /**
   * Observes the result of the session validation and starts it.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Observers are attached before checkValidation starts, so the published outcome reaches these
    // handlers.
    viewModel.userValid.observe(viewLifecycleOwner, Observer(::navigateAfterValidation))
    viewModel.validationError.observe(viewLifecycleOwner, Observer(::handleSessionError))
    viewModel.checkValidation()
  }

  private fun navigateAfterValidation(valid: Boolean) {
    when (valid) {
      true -> {
        if (viewModel.isLoggedOut()) {
          navigator.rootController.navigate(SplashFragmentDirections.goWelcomeScreen())
        } else {
          navigator.rootController.navigate(SplashFragmentDirections.goMainScreen())
        }
      }
      false -> {
        // The logo view is paired with its transition name so that sign-in can animate it in from
        // this screen.
        navigator.rootController.navigate(
            SplashFragmentDirections.goSignInScreen(),
            FragmentNavigatorExtras(mBinding.logo to mBinding.logo.transitionName)
        )
      }
    }
  }

  private fun handleSessionError(e: Throwable) {
    var shouldAbort = false
    // A ValidationException counts as a rejected session whether it is thrown directly or wrapped
    // as a RuntimeException's cause, and both go to sign-in with the transition.
    if (e is ValidationException || (e is RuntimeException && e.cause is ValidationException)) {
      navigateAfterValidation(false)
      shouldAbort = true
    }

    // Any other error, such as a network failure while a token is stored, still lets the user in
    // and only shows a warning; with no token the user must sign in.
    if (!shouldAbort && viewModel.hasToken()) {
      if (viewModel.isLoggedOut()) {
        navigator.rootController.navigate(SplashFragmentDirections.goWelcomeScreen())
      } else {
        navigator.rootController.navigate(SplashFragmentDirections.goMainScreen())
      }

      ImageUtils.showMessage(requireActivity(), R.string.token_validation_failed)
    } else if (!shouldAbort) {
      navigator.rootController.navigate(SplashFragmentDirections.goSignInScreen())
    }
  }

}
