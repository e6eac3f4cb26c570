/*
 * Validates the stored session in one reactive chain and publishes the outcome to two LiveData
 * fields that the splash screen observes: userValid for a definite answer and validationError for
 * failures.
 */
package blog.storybox.android.ui.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import blog.storybox.android.AppPreferences
import blog.storybox.android.core.repositories.LoginManager
import blog.storybox.android.data.UserRepository
import blog.storybox.android.ui.common.BaseViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SplashViewModel(
    private val authRepository: LoginManager,
    private val userRepository: UserRepository,
    private val session: AppPreferences,
    handle: SavedStateHandle) : BaseViewModel() {

  val userValid = MutableLiveData<Boolean>()
  val validationError = MutableLiveData<Throwable>()

  fun isLoggedOut() = !session.isLoggedIn()

  /**
   * A token counts as present whenever currentToken returns non-null; its validity is not checked
   * here.
   */
  fun hasToken() = authRepository.currentToken() != null

  /**
   * Check users validation. Loads the user data if the user is valid
   * and publishes the result.
   */
  fun checkValidation() {
    // The seeded false is discarded; the first flatMap only defers the validateSession call until
    // subscription.
    val validation = Single.just(false)
        .flatMap { authRepository.validateSession() }
        .flatMap { response ->
          if (response.isUserValid) {
            // For a valid user, user data must load before the result is published; the loaded
            // value is replaced by the original response, and a load failure reaches
            // validationError.
            userRepository.loadUserData().map {
              response
            }
          } else {
            Single.just(response)
          }
        }
        .z(Schedulers.c())
        .s(AndroidSchedulers.mainThread())
        .subscribe(
            {
              // A response that carries its own throwable is reported as an error, never as a
              // valid or invalid user.
              if (it.throwable != null) {
                validationError.value = it.throwable
              } else {
                userValid.value = it.isUserValid
              }
            },
            {  validationError.value = it })

    addDisposable(validation)
  }

}
