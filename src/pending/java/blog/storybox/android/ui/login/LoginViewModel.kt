/*
 * Runs three login flows: password, auth token and bearer token. All three use the same RxJava
 * chain: clear stored user data, call the login endpoint with the device ID, validate the session,
 * and save user data only when the session is valid. The chain runs on the IO scheduler and
 * delivers on the main thread. Success goes to validationResponses and any failure to errors, and
 * loadingState is set true first and back to false on either outcome. Each subscription is
 * registered through addDisposable.
 */
package blog.storybox.android.ui.login

import android.content.Context
import android.provider.Settings
import androidx.lifecycle.MutableLiveData
import blog.storybox.android.AppPreferences
import blog.storybox.android.api.auth.LoginManager
import blog.storybox.android.data.UserRepository
import blog.storybox.android.domain.entities.ValidationResponse
import blog.storybox.android.media.Common
import blog.storybox.android.media.SingleLiveEvent
import blog.storybox.android.ui.common.BaseViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class LoginViewModel @Inject constructor(
    private val authService: LoginManager,
    private val context: Context,
    private val userRepository: UserRepository,
    private val preferences: AppPreferences
) : BaseViewModel() {

    /**
     * Reads Settings.Secure.ANDROID_ID. This runs on the calling thread while the chain is built,
     * not on the IO scheduler.
     */
    private fun getDeviceId(): String {
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        return deviceId
    }

    /**
     * The fragment uses this after a valid login to choose between onboarding and main.
     */
    fun isLoggedOut(): Boolean {
        return !preferences.isLoggedIn()
    }

    val forgotPasswordResult = SingleLiveEvent<Boolean>()

    val validationResponses = SingleLiveEvent<ValidationResponse>()

    val loadingState = MutableLiveData<Boolean>(false)

    /**
     * Receives any Throwable from the chain, whether it comes from cleanup, login, validation or
     * saving.
     */
    val errors = SingleLiveEvent<Throwable>()

    /**
     * The login Single is built right away but subscribed only after cleanUpUserData completes.
     * Its own result is discarded, because validateSession produces the response that reaches the
     * fragment.
     */
    fun login(username: String, password: String) {
        loadingState.postValue(true)
        addDisposable(Common.cleanUpUserData(context).andThen(
                authService.login(getDeviceId(), username, password)
        ).flatMap {
            authService.validateSession()
        }.flatMap {
            // Mapping back to the validation response gives subscribers that response instead of
            // the save result. A failed save routes to errors even when the session was valid.
            if (it.isUserValid == true) {
                // save the user data, then pass the response on
                userRepository.saveUserData().map { _ ->
                    it
                }
            } else {
                // Invalid or null validity skips saving and passes the response through unchanged.
                Single.just(it)
            }
        }.subscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe({
                validationResponses.postValue(it)
                loadingState.postValue(false)
        }, {
                errors.postValue(it)
                loadingState.postValue(false)
        }))
    }

    /**
     * Same chain with authTokenLogin; the token gets a "Bearer " prefix, so "abc" is sent as
     * "Bearer abc".
     */
    fun loginWithAuthToken(bearerToken: String) {
        loadingState.postValue(true)
        addDisposable(Common.cleanUpUserData(context).andThen(
                authService.authTokenLogin(
                        getDeviceId(),
                        "Bearer $bearerToken")
        ).flatMap {
            authService.validateSession()
        }.flatMap {
            if (it.isUserValid == true) {
                // save the user data, then pass the response on
                userRepository.saveUserData().map { _ ->
                    it
                }
            } else {
                Single.just(it)
            }
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    validationResponses.postValue(it)
                    loadingState.postValue(false)
                }, {
                    errors.postValue(it)
                    loadingState.postValue(false)
                }))
    }

    /**
     * Same chain again, calling bearerLogin with the "Bearer "-prefixed token.
     */
    fun loginWithBearerToken(bearerToken: String) {
        loadingState.postValue(true)
        addDisposable(Common.cleanUpUserData(context).andThen(
                authService.bearerLogin(
                        getDeviceId(),
                        "Bearer $bearerToken")
        ).flatMap {
            authService.validateSession()
        }.flatMap {
            if (it.isUserValid == true) {
                // save the user data, then pass the response on
                userRepository.saveUserData().map { _ ->
                    it
                }
            } else {
                Single.just(it)
            }
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    validationResponses.postValue(it)
                    loadingState.postValue(false)
                }, {
                    errors.postValue(it)
                    loadingState.postValue(false)
                }))
    }
}
