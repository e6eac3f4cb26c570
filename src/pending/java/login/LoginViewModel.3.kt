package login

import android.content.Context
import app.injection.StringIds
import app.collections.retryWithDelay
import app.data.userinfo.UserInfoRepository
import app.factory.ExchangeTokenDataSource
import app.factory.LoginDataSource
import app.navigation.ProjectActions
import app.project.ProjectClient
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.transitions.util.applyDirection
import auth.AuthFragmentDirections
import blog.selmetec.data.common.exeption.SelmetecException
import blog.selmetec.data.entity.user.UserInfoEntity
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import logging.EventLogger
import messaging.TopicSubscriber
import retrofit2.Response

class LoginViewModel constructor(
    private val navigator: ProjectActions,
    private val session: UserInfoRepository,
    private val loginDataSource: LoginDataSource,
    private val exchangeTokenDataSource: ExchangeTokenDataSource,
    private val eventLogger: EventLogger,
    private val collaborationServiceProvider: ProjectClient,
    private val topicMessagingManager: TopicSubscriber,
    private val analytics: FirebaseAnalytics,
    private val context: Context
) : BaseMviPresenter<LoginUserAction, AuthResults, LoginFullViewState>() {

    override fun initialize() {

        val usernameChange = intent(LoginUserAction::onEmailChanged).switchMap { data -> Observable.just(data).resultStateEmail() }

        val passwordChanged = intent(LoginUserAction::onPasswordChanged).switchMap { data -> Observable.just(data).resultStateResetPassword() }

        val userLogin = intent(LoginUserAction::loginClick).switchMap { data -> Observable.just(data).resultState(data, this) }
            .flatMap { data -> data.observeAuthResult(this) }
            .flatMap { data -> Observable.just(data).observableOptions(this, this) }.flatMap { it.expandOptions() }

        val ssoLogin = intent(LoginUserAction::onSSOLogin).switchMap { data -> Observable.just(data).onSSOLogin(data, this) }
            .flatMap { data -> Observable.just(data).onAuthError(this, this) }.flatMap { it.expandOptions() }

        val emailLogin = intent(LoginUserAction::onResetPasswordLinkClicked).switchMap { data -> Observable.just(data).onMagicLoginClick(data, this) }
            .flatMap { data -> Observable.just(data).onMagicLinkError(this, this) }.flatMap { it.expandOptions() }

        val noLicenceLogout = intent(LoginUserAction::onNoLicenceLogoutClick).switchMap { data -> data.onLogoutClick() }
            .flatMap { data -> Observable.just(data).onLogout(this) }

        val onSsoClick = intent(LoginUserAction::onLoginWithSSOClick).switchMap { data -> data.sendSsoLink() }
            .flatMap { data -> Observable.just(data).onSsoLoggedIn(this, this) }

        val onMagicLinkForget = intent(LoginUserAction::onLoginWithMagicLinkClick).switchMap { data -> data.onResetPasswordLink() }
            .flatMap { data -> Observable.just(data).onPasswordReset(this, this) }

        val onMagicLinkComplete = intent(LoginUserAction::onForgotPasswordClick).switchMap { data -> data.onForgotPassword() }
            .flatMap { data -> Observable.just(data).onForgotPasswordNavigation(this, this) }
            .flatMap { data -> Observable.just(data).onMagicLinkNavigation(this, this) }

        val onPasswordVisibility = intent(LoginUserAction::onPasswordVisibilityToggleClicked).switchMap { data -> Observable.just(data).onPasswordVisibility(this) }

        connectStates(usernameChange, passwordChanged, userLogin, ssoLogin, emailLogin, noLicenceLogout, onSsoClick, onMagicLinkComplete, onMagicLinkForget, onPasswordVisibility)
    }

    /**
     * Saves the user and tokens, then subscribes to the user's messaging topic; each successful
     * run emits RetryState, which triggers navigation to the main screen.
     */
    private fun getLoadUser(userInfoEntity: UserInfoEntity, isRefresh: Boolean): Observable<AuthResults> {
        return session.updateUserInfo(userInfoEntity)
            .o {
                // Missing tokens are stored as empty strings rather than null, so saveTokens
                // always receives three non-null values.
                val accessToken = userInfoEntity.authenticationTokens?.accessToken.orEmpty()
                val refreshToken = userInfoEntity.authenticationTokens?.refreshToken.orEmpty()
                val exchangeToken = userInfoEntity.authenticationTokens?.collaborationToken.orEmpty()
                session.saveTokens(accessToken, refreshToken, exchangeToken)
            }
            .e(loadingToggle(isRefresh))
            .e(CrashlyticsEmailConsumer(userInfoEntity))
            .e { analytics.setUserId(userInfoEntity.email) }
            .x()
            .switchMap {
                // A null id throws inside switchMap and arrives downstream as a stream error. A
                // failed subscribe is retried after RETRY_DELAY_SECS.
                topicMessagingManager.subscribe(userInfoEntity.id!!)
                    .x()
                    .retryWithDelay(RETRY_DELAY_SECS)
            }
            .map<AuthResults> { AuthResults.RetryState }
    }

    private fun Observable<Response<*>>.getRefreshUser() =
        this
            .switchMap { networkResponse ->
                when {
                    // Only exactly 200 is accepted. Any other code, including other 2xx codes,
                    // throws with the error body or the default error string.
                    networkResponse.code() == HTTP_SUCCESS -> {
                        // A 200 with no body, or one that is not a UserInfoEntity, also throws.
                        // Retrofit leaves errorBody null on success, so that message is the
                        // default string.
                        val userInfoEntity = networkResponse.body() as UserInfoEntity?
                            ?: throw SelmetecException(networkResponse.getErrorMessage())

                        getLoadUser(userInfoEntity, true)
                    }
                    else -> throw SelmetecException(networkResponse.getErrorMessage())
                }
            }

    private fun Observable<Response<*>>.getUser() =
        this
            .switchMap { networkResponse ->
                when {
                    networkResponse.code() == HTTP_SUCCESS -> {
                        val userInfoEntity = networkResponse.body() as UserInfoEntity?
                            ?: throw SelmetecException(networkResponse.getErrorMessage())

                        getLoadUser(userInfoEntity, false)
                    }
                    else -> throw SelmetecException(networkResponse.getErrorMessage())
                }
            }

    /**
     * An error is followed by ErrorState(null). The reducer shows the error once and then clears
     * it, so a later re-render does not show it again.
     */
    private fun AuthResults.expandOptions(): Observable<AuthResults> {
        return when (this) {
            is AuthResults.ErrorState ->
                Observable.fromIterable(listOf(this, AuthResults.ErrorState(null)))
            else ->
                Observable.just(this)
        }
    }

    //This makes sure that the view model wait for the view to be attached before
    //Attempting to navigate from viewModel to view
    private fun AuthResults.observeAuthResult(viewModel: LoginViewModel): Observable<AuthResults> {
        // If viewDisposables is null, Kotlin skips evaluating the argument, so nothing is
        // subscribed and no navigation happens. Only the first attached == true triggers the
        // main-thread navigation.
        when (this) {
            is AuthResults.RetryState -> viewDisposables?.b(
                Observable.just(this)
                    .flatMap { value ->
                        attachedSubject
                            .filter { attached -> attached }
                            .firstElement()
                            .e { _ -> value }
                            .g()
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        viewModel.navigator.events.applyDirection(AuthFragmentDirections.actionAuthFragmentToMainFragment())
                    }, ErrorLoggingConsumer.instance)
            )
            else -> {
            }
        }
        // The result passes through unchanged, so reduceState still receives RetryState and clears
        // progress.
        return Observable.just(this)
    }

    override fun reduceState(
        previousState: LoginFullViewState,
        changes: AuthResults
    ): LoginFullViewState = when (changes) {
        is AuthResults.ErrorState -> {
            // Every error stops the progress indicator, and a null error clears the message.
            previousState.copy(progress = false, error = changes.error)
        }
        is AuthResults.LoadingState -> {
            // States that need no field change still return a new copy.
            previousState.copy()
        }

        is AuthResults.SuccessState -> {
            previousState.copy()
        }

        is AuthResults.IdleState -> {
            previousState.copy()
        }

        is AuthResults.ClosedState -> {
            previousState.copy(progress = false)
        }

        is AuthResults.RetryState -> {
            previousState.copy(progress = false)
        }

        is AuthResults.EmptyState -> {
            previousState.copy()
        }

        is AuthResults.UsernameResult -> {
            previousState.copy(username = changes.username)
        }

        is AuthResults.PasswordState -> {
            previousState.copy(password = changes.password)
        }

        is AuthResults.NoLicence -> {
            previousState.copy()
        }

        is AuthResults.ToggleState -> {
            // ToggleState drives the progress flag; FlagState drives the password-visibility flag.
            previousState.copy(progress = changes.value)
        }

        is AuthResults.FlagState -> {
            previousState.copy(toggled = changes.value)
        }
    }

    override fun createDefaultState(): LoginFullViewState = LoginFullViewState()

    private fun String.isEmail(): Boolean? {
        // Empty input is rejected before the pattern runs, so the result is never null.
        return this.isNotEmpty() &&
                this.let { android.util.Patterns.EMAIL_ADDRESS.matcher(it).matches() }
    }

    private fun Observable<String>.resultStateEmail() = map {
        when {
            // An invalid or partial email clears the username to null instead of keeping the last
            // valid one.
            it.isEmail() == true -> AuthResults.UsernameResult(it)
            else -> AuthResults.UsernameResult(null)
        }
    }

    private fun Observable<String>.resultStateResetPassword() = map {
        when {
            // An empty password is stored as null.
            it.isNotEmpty() -> AuthResults.PasswordState(it)
            else -> AuthResults.PasswordState(null)
        }
    }


    private fun Observable<String>.onPasswordVisibility(
        viewModel: LoginViewModel
    ): Observable<AuthResults> {

        return map {
            when {
                // Reads the current state so each click flips visibility; a null or false value
                // becomes true.
                viewModel.state.viewState.toggled == true -> AuthResults.FlagState(false)
                else -> AuthResults.FlagState(true)
            }
        }
    }


    private fun Observable<LoginUserAction.ResetPasswordClicked>.onMagicLoginClick(
        loginEvent: LoginUserAction.ResetPasswordClicked,
        viewModel: LoginViewModel
    ): Observable<AuthResults> {

        // Emits LoadingState first, then clears the username.
        return map<AuthResults> {
            AuthResults.UsernameResult(null)
        }
            .startWithItem(AuthResults.LoadingState)

    }


    private fun loadingToggle(isRefresh: Boolean): Consumer<Any> {

        return Consumer {
            when (it) {
                is AuthResults.SuccessState -> if (isRefresh) AuthResults.ToggleState(false) else {
                }
                else -> {
                }
            }
        }
    }

    private fun Observable<AuthResults>.onLogout(viewModel: LoginViewModel): Observable<AuthResults> {

        // Emits LoadingState first, then clears the username.
        return map<AuthResults> {
            AuthResults.UsernameResult(null)
        }
            .startWithItem(AuthResults.LoadingState)

    }

    private fun Response<*>.getErrorMessage(): String {
        // Used for both non-200 codes and bad 200 bodies; the default string covers a missing
        // error body.
        return this.errorBody()?.string() ?: context.getString(StringIds.defaultError)
    }

    companion object {
        /**
         * Seconds to wait between retries of the topic subscription.
         */
        private const val RETRY_DELAY_SECS = 10L

        private const val HTTP_SUCCESS = 200
    }
}
