/*
 * Gives SettingsFragment logout and current-user loading as two observable values, and hands each
 * Rx chain's Disposable to addDisposable. Logout runs the login manager's logout, then
 * AuthService.clearSession, and emits true on success, or false after logging any error.
 */
package blog.storybox.android.ui.settings

import android.content.Context

import androidx.lifecycle.v

import blog.storybox.android.auth.login.LoginManager
import blog.storybox.android.media.AuthService
import blog.storybox.android.model.UserInfo
import blog.storybox.android.ui.common.BaseViewModel

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.Callable
import javax.inject.Inject

import timber.log.Timber

class SettingsViewModel @Inject constructor(
    private val loginManager: LoginManager,
    private val context: Context
) : BaseViewModel() {

    val logoutResult = v<Boolean>()
    val user = v<UserInfo>()

    fun logout() {
        val disposable = loginManager.doLogout()
                .n { result -> AuthService.clearSession(context)
                .m(Callable { result }) }
                .z(Schedulers.c())
                .s(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    logoutResult.m(true)
                }, Consumer {
                    Timber.d(it, "Error logging out")
                    logoutResult.m(false)
                })
        addDisposable(disposable)
    }

    fun loadCurrentUser() {
        val disposable: Disposable = loginManager.currentUser
                .s(AndroidSchedulers.mainThread())
                .subscribe(Consumer { user.m(it) }, Consumer {})
        addDisposable(disposable)
    }
}
