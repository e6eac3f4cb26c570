/*
 * Drives the login screen as an MVI presenter. initialize turns each LoginEvents stream into
 * result objects, and reduce folds those results into LoginFullViewState. Mapper classes add
 * navigation as a side effect while passing each result on unchanged. Password login sends an HTTP
 * Basic header through loginDataSource, while magic-link and SSO tokens go as a Bearer header
 * through exchangeTokenDataSource. A 200 answer carrying a UserInfoEntity goes to loadUser, and
 * navigation waits until attachedSubject reports true, then runs on the Android main thread.
 */
package login

import analytics.EventLogger
import android.content.Context
import app.collections.retryWithDelay
import app.data.userinfo.UserInfoRepository
import app.factory.ExchangeTokenDataSource
import app.factory.LoginDataSource
import app.injection.StringIds
import app.navigation.ProjectActions
import app.project.ProjectClient
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import app.transitions.util.applyDirection
import auth.AuthFragmentDirections
import blog.selmetec.android.features.options.OptionData
import blog.selmetec.data.common.exeption.SelmetecException
import blog.selmetec.data.entity.user.UserInfoEntity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import messaging.TopicSubscriber
import okhttp3.Credentials
import res.IntegerIds
import retrofit2.Response

/**
 * ViewModel for the login screen. The login screen's view is [LoginEvents]; its changes are the
 * [AuthResult] states.
 */
class LoginViewModel constructor(
    internal val navigator: ProjectActions,
    private val session: UserInfoRepository,
    internal val loginDataSource: LoginDataSource,
    internal val exchangeTokenDataSource: ExchangeTokenDataSource,
    internal val eventLogger: EventLogger,
    private val collaborationServiceProvider: ProjectClient,
    private val topicMessagingManager: TopicSubscriber,
    private val analytics: FirebaseAnalytics,
    internal val context: Context
) : BaseMviPresenter<LoginEvents, LoginFullViewState, Any>() {

    /**
     * Builds one pipeline per user intent and hands all ten to connectStates; in every mapper
     * built here, presenter and viewModel are both this. login, magicToken and ssoToken use
     * switchMap, so a new submission or token drops the result of a request still running.
     */
    override fun initialize() {
        // Each item from observeErrors, read through EmailChangedRef, must be a String and becomes
        // UsernameResult, which reduce stores as the username that CredentialsFetcher later reads.
        val usernameChanged = intent(EmailChangedRef).flatMap(SubmitMapper())
        // Items from observeBackPress must be Strings; each becomes PasswordState, and so the
        // password sent at login.
        val passwordChanged = intent(PasswordChangedRef).flatMap(ResetMapper())
        // Each Unit from observeLoadingState flips isToggled: with isToggled false the mapper
        // emits FlagState(true) and reduce stores true.
        val passwordVisibility = intent(ToggleClickRef).switchMap { ToggleMapper(it, this).apply(it) }
        // Login emits ToggleState(true), then the authentication result; ClosedState opens the
        // options dialog, RetryState opens the main screen, and an ErrorState is followed by
        // ErrorState(null).
        val login = intent(LoginEvents::observeSubmissions).switchMap { CredentialsSwitchMapper(it, this).apply(it) }
            .flatMap(OptionsEventMapper(this, this)).flatMap(AuthRetryMapper(this, this)).flatMap { it.expandOptions() }
        // The results of SignupRequestMapper are passed on, and a LoadingState among them opens
        // the magic link screen once attached.
        val magicLink = intent(LoginEvents::observeLicenceClicks).flatMap(SignupRequestMapper())
            .flatMap(MagicLinkMapper(this, this))
        // A SuccessState produced from observeVisibility opens the SSO screen.
        val sso = intent(LoginEvents::observeVisibility).flatMap(LoginRequestMapper())
            .flatMap(SsoEventMapper(this, this))
        // An EmptyState from a forgot-password click opens the forgot password screen; the same
        // stream then passes through MagicLinkMapper, so a LoadingState on it opens the magic link
        // screen.
        val optionChosen = intent(ResetPasswordOptionRef).flatMap(MagicLinkRequestMapper())
            .flatMap(LoginSessionMapper(this, this)).flatMap(MagicLinkMapper(this, this))
        // A String from observeResults becomes NoLicence, whose text is passed to the SSO licence
        // dialog.
        val noLicence = intent(NoLicenceRef).flatMap(SignInMapper())
            .flatMap(SsoLicenceMapper(this, this))
        // A magic-link token String is exchanged as a Bearer header and the user is loaded without
        // refresh; success yields RetryState, which opens the main screen.
        val magicToken = intent(LoginEvents::observeTokenReceived).switchMap { ProfileSwitchMapper(it, this).apply(it) }
            .flatMap(AuthRetryMapper(this, this)).flatMap { it.expandOptions() }
        // Same as the magic token flow, but RefreshUserResponseMapper loads the user with
        // isRefresh true.
        val ssoToken = intent(LoginEvents::observeSignUpClicks).switchMap { ProfileSwitchMapper(it, this, RefreshUserResponseMapper(this)).apply(it) }
            .flatMap(AuthRetryMapper(this, this)).flatMap { it.expandOptions() }

        connectStates(usernameChanged, passwordChanged, passwordVisibility, login, magicLink, sso, optionChosen,
            noLicence, magicToken, ssoToken)
    }

    /**
     * The doOnSuccess steps run only after session.updateUserInfo succeeds, and in chained order:
     * tokens are saved before Crashlytics and Analytics get the email, and the topic subscription
     * starts only after all of them. If updateUserInfo fails, none of these steps run and the
     * error propagates down the stream.
     */
    internal fun loadUser(userInfoEntity: UserInfoEntity, isRefresh: Boolean): Observable<RetryState> {
        @Suppress("UNCHECKED_CAST")
        return (session.updateUserInfo(userInfoEntity) as Single<Any>)
            .doOnSuccess {
                // Missing tokens, or a null authenticationTokens, are saved as empty strings
                // rather than skipped.
                val accessToken = userInfoEntity.authenticationTokens?.accessToken.orEmpty()
                val refreshToken = userInfoEntity.authenticationTokens?.refreshToken.orEmpty()
                val exchangeToken = userInfoEntity.authenticationTokens?.collaborationToken.orEmpty()
                session.saveTokens(accessToken, refreshToken, exchangeToken)
            }
            .doOnSuccess(loadingToggle(isRefresh))
            .doOnSuccess(CrashlyticsEmailConsumer(userInfoEntity))
            .doOnSuccess { analytics.setUserId(userInfoEntity.email) }
            .toObservable()
            .switchMap {
                // The id must be non-null or !! throws; the subscription is passed to
                // retryWithDelay with RETRY_DELAY_SECS (10), and each item it emits is mapped to
                // the shared RetryState.instance.
                topicMessagingManager.subscribe(userInfoEntity.id!!)
                    .toObservable()
                    .retryWithDelay(RETRY_DELAY_SECS)
            }
            .map<RetryState> { RetryState.instance }
    }

    /** Waits until the presenter is attached, then runs [navigator] with [state] on the main thread. */
    internal fun <T : Any> navigateWhenAttached(state: T, navigator: Consumer<in T>) {
        // Because of the safe call, the whole chain is neither built nor subscribed when
        // viewDisposables is null, so no navigation happens. Otherwise the state is held until
        // attachedSubject first emits true, and firstElement makes the navigator fire at most
        // once. Disposing viewDisposables before then cancels the navigation; failures go to
        // ErrorLoggingConsumer.
        viewDisposables?.add(Observable.just(state)
                .flatMap { value -> attachedSubject.filter(IsTruePredicate).firstElement().map { value }.toObservable() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(navigator, ErrorLoggingConsumer))
    }

    /** The token exchange's answer for the magic link: 200 loads the user, any other code throws. */
    class UserResponseMapper(private val viewModel: LoginViewModel) : Function<Response<*>, ObservableSource<Any>> {
        /**
         * Passing false means loadUser runs without the refresh flag.
         */
        override fun apply(networkResponse: Response<*>): ObservableSource<Any> = viewModel.getUser(networkResponse, false)
    }

    /** The same for the SSO token, which loads the user as a refresh. */
    class RefreshUserResponseMapper(private val viewModel: LoginViewModel) : Function<Response<*>, ObservableSource<Any>> {
        override fun apply(networkResponse: Response<*>): ObservableSource<Any> = viewModel.getUser(networkResponse, true)
    }

    /**
     * Exceptions thrown here are raised inside the caller's switchMap, so they reach that
     * pipeline's onErrorReturn as an error. Example: a 401 with error body text becomes a
     * SelmetecException carrying that text. A response with no error body, such as a 200 with a
     * null body, falls back to the defaultError string.
     */
    private fun getUser(networkResponse: Response<*>, isRefresh: Boolean): Observable<Any> =
        when {
            networkResponse.code() == HTTP_SUCCESS -> {
                // A 200 with no body, or one that is not a UserInfoEntity, also throws.
                val userInfoEntity = networkResponse.body() as UserInfoEntity?
                    ?: throw SelmetecException(networkResponse.getErrorMessage())

                // loadUser emits only RetryState; map widens it to Observable<Any>.
                loadUser(userInfoEntity, isRefresh).map { it }
            }
            else -> throw SelmetecException(networkResponse.getErrorMessage())
        }

    /**
     * An ErrorState is emitted twice in a row: first as it is, then as ErrorState(null). Reduce
     * sets the error and then clears it, so the error is present in only one state and
     * LoginFullViewState ends with error null.
     */
    private fun Any.expandOptions(): Observable<Any> {
        return when (this) {
            is ErrorState ->
                Observable.fromIterable(listOf(this, ErrorState(null)))
            else ->
                Observable.just(this)
        }
    }

    /**
     * Each action changes only its own fields in a copy of the state; ErrorState, ClosedState and
     * RetryState all set progress to false. Example: a login emits ToggleState(true), setting
     * progress true, then RetryState, setting it back to false. Other actions, such as
     * SuccessState or NoLicence, yield an unchanged copy.
     */
    override fun reduce(currentState: LoginFullViewState, action: Any): LoginFullViewState = when (action) {
        is ErrorState -> currentState.copy(progress = false, error = action.error)
        is ClosedState -> currentState.copy(progress = false)
        is RetryState -> currentState.copy(progress = false)
        is UsernameResult -> currentState.copy(username = action.username)
        is PasswordState -> currentState.copy(password = action.password)
        is ToggleState -> currentState.copy(progress = action.value)
        is FlagState -> currentState.copy(isToggled = action.value)
        else -> currentState.copy()
    }

    override fun createDefaultState(): LoginFullViewState = LoginFullViewState()

    private fun loadingToggle(isRefresh: Boolean): Consumer<Any> {
        return Consumer {
            when (it) {
                is SuccessState -> if (isRefresh) ToggleState(false) else {
                }
                else -> {
                }
            }
        }
    }

    /**
     * Reads the error body text, which consumes it, so it is read once per response; when there is
     * no error body, the localized defaultError string is used.
     */
    private fun Response<*>.getErrorMessage(): String {
        return this.errorBody()?.string() ?: context.getString(StringIds.defaultError)
    }

    /**
     * Reference to [LoginEvents.onNoLicence]
     */
    internal object NoLicenceRef : (LoginEvents) -> Observable<*> {

        /**
         * Backs the NoLicence stream with observeResults, whose items SignInMapper expects to be
         * Strings.
         */
        fun invokeNoLicence(events: LoginEvents): Observable<*> = events.observeResults()

        override fun invoke(events: LoginEvents): Observable<*> = invokeNoLicence(events)

    }

    /**
     * Reference to [LoginEvents.onPasswordChanged]
     */
    internal object PasswordChangedRef : (LoginEvents) -> Observable<*> {

        /**
         * The password stream reads observeBackPress; ResetMapper expects String items.
         */
        fun invokePasswordChanged(events: LoginEvents): Observable<*> = events.observeBackPress()

        override fun invoke(events: LoginEvents): Observable<*> = invokePasswordChanged(events)

    }

    /**
     * Reference to [LoginEvents.onResetPasswordOption]
     */
    internal object ResetPasswordOptionRef : (LoginEvents) -> Observable<*> {

        /**
         * Feeds the forgot-password flow from observeForgotClicks.
         */
        fun invokeResetPasswordOption(events: LoginEvents): Observable<*> = events.observeForgotClicks()

        override fun invoke(events: LoginEvents): Observable<*> = invokeResetPasswordOption(events)

    }

    /**
     * Reference to [LoginEvents.onToggleClick]
     */
    internal object ToggleClickRef : (LoginEvents) -> Observable<*> {

        /**
         * The visibility toggle reads observeLoadingState; ToggleMapper expects Unit items.
         */
        fun invokeToggleClick(events: LoginEvents): Observable<*> = events.observeLoadingState()

        override fun invoke(events: LoginEvents): Observable<*> = invokeToggleClick(events)

    }

    /**
     * Reference to [LoginEvents.onEmailChanged]
     */
    internal object EmailChangedRef : (LoginEvents) -> Observable<*> {

        /**
         * The username stream reads observeErrors; SubmitMapper expects String items.
         */
        fun invokeEmailChanged(events: LoginEvents): Observable<*> = events.observeErrors()

        override fun invoke(events: LoginEvents): Observable<*> = invokeEmailChanged(events)

    }

    /**
     * A mapper that navigates to the options dialog once the presenter is attached
     */
    class OptionsEventMapper(private val presenter: LoginViewModel,
                             private val viewModel: LoginViewModel) : Function<Any, ObservableSource<Any>> {

        /**
         * Returns the state as it is, so later mappers still see it; ClosedState only schedules
         * navigation as a side effect.
         */
        override fun apply(mviState: Any): ObservableSource<Any> {

            if (mviState is ClosedState) {
                presenter.navigateWhenAttached(mviState, OptionsNavigator(viewModel))
            }

            return Observable.just(mviState)
        }

    }


    /**
     * A consumer that performs navigation to the options dialog
     */
    class OptionsNavigator(private val viewModel: LoginViewModel) : Consumer<ClosedState> {

        override fun accept(mviState: ClosedState) {

            // The options dialog is opened with loginRequestCode and the sign-in options preset
            // from OptionData.
            val optionAction = LoginFragmentDirections.actionToOptions(IntegerIds.loginRequestCode, OptionData.createSignInOptionsPreset())

            viewModel.navigator.state.applyDirection(optionAction)
        }

    }


    /**
     * A mapper that navigates to the main screen once the presenter is attached
     */
    class AuthRetryMapper(private val presenter: LoginViewModel,
                          private val viewModel: LoginViewModel) : Function<Any, ObservableSource<Any>> {

        /**
         * RetryState, which the token flows produce after loadUser succeeds, schedules the main
         * screen; every state is still passed on.
         */
        override fun apply(mviState: Any): ObservableSource<Any> {

            if (mviState is RetryState) {
                presenter.navigateWhenAttached(mviState, AuthRetryNavigator(viewModel))
            }

            return Observable.just(mviState)
        }

    }

    /**
     * A consumer that performs navigation to the main screen
     */
    class AuthRetryNavigator(private val viewModel: LoginViewModel) : Consumer<RetryState> {

        override fun accept(mviState: RetryState) {

            // Unlike the other navigators, this direction comes from AuthFragmentDirections and is
            // applied to navigator.events rather than navigator.state.
            val destinationRetryAction = AuthFragmentDirections.actionAuthFragmentToMainFragment()

            viewModel.navigator.events.applyDirection(destinationRetryAction)

        }

    }


    /**
     * A consumer that logs whether loading is shown or hidden
     */
    internal class LoadingToggleConsumer(private val loadingState: Boolean, private val viewModel: LoginViewModel) : Consumer<Unit> {

        override fun accept(event: Unit) {
            if (loadingState) viewModel.eventLogger.logLoadingShown()
            else viewModel.eventLogger.logLoadingHidden()
        }

    }

    /**
     * A mapper that navigates to the magic link screen once the presenter is attached
     */
    class MagicLinkMapper(private val presenter: LoginViewModel,
                          private val viewModel: LoginViewModel) : Function<Any, ObservableSource<Any>> {

        override fun apply(mviState: Any): ObservableSource<Any> {

            // Only LoadingState triggers navigation; other results pass through untouched, which
            // lets the forgot-password stream chain this after LoginSessionMapper.
            if (mviState is LoadingState) {
                presenter.navigateWhenAttached(mviState, MagicLinkNavigator(viewModel))
            }

            return Observable.just(mviState)
        }

    }

    /**
     * A consumer that performs navigation to the magic link screen
     */
    class MagicLinkNavigator(private val viewModel: LoginViewModel) : Consumer<LoadingState> {

        override fun accept(loadingState: LoadingState) {

            val destinationMagicLinkAction = LoginFragmentDirections.actionToMagicLink()

            viewModel.navigator.state.applyDirection(destinationMagicLinkAction)

        }

    }

    /**
     * A mapper that navigates to the SSO screen once the presenter is attached
     */
    class SsoEventMapper(private val presenter: LoginViewModel,
                         private val viewModel: LoginViewModel) : Function<Any, ObservableSource<Any>> {

        override fun apply(mviState: Any): ObservableSource<Any> {

            if (mviState is SuccessState) {
                presenter.navigateWhenAttached(mviState, SsoEventNavigator(viewModel))
            }

            return Observable.just(mviState)
        }

    }

    /**
     * A consumer that performs navigation to the SSO screen
     */
    class SsoEventNavigator(private val viewModel: LoginViewModel) : Consumer<SuccessState> {

        override fun accept(mviState: SuccessState) {

            val destinationEmailAction = LoginFragmentDirections.actionToSso()

            viewModel.navigator.state.applyDirection(destinationEmailAction)

        }

    }


    /**
     * A mapper that navigates to the SSO licence dialog once the presenter is attached
     */
    class SsoLicenceMapper(private val presenter: LoginViewModel,
                           private val viewModel: LoginViewModel) : Function<Any, ObservableSource<Any>> {

        override fun apply(mviState: Any): ObservableSource<Any> {

            // NoLicence carries the text that the dialog receives.
            if (mviState is NoLicence) {
                presenter.navigateWhenAttached(mviState, SsoLicenceNavigator(viewModel))
            }

            return Observable.just(mviState)
        }

    }

    /**
     * A consumer that performs navigation to the SSO licence dialog using the value in the state
     */
    class SsoLicenceNavigator(private val viewModel: LoginViewModel) : Consumer<NoLicence> {

        override fun accept(mviState: NoLicence) {

            // The noLicence text taken from observeResults is passed as the dialog's argument.
            val destinationEmailAction = LoginFragmentDirections.actionToSsoLicence(mviState.noLicence)

            viewModel.navigator.state.applyDirection(destinationEmailAction)

        }

    }

    /**
     * Does the same work as navigateWhenAttached, built inline: TokenSessionLoader waits for
     * attachment and SessionConsumer navigates on the main thread, for EmptyState only.
     */
    class LoginSessionMapper(
        private val presenter: LoginViewModel,
        private val viewModel: LoginViewModel
    ) : Function<Any, ObservableSource<Any>> {
        override fun apply(it: Any): ObservableSource<Any> {
            // Once the view is attached, navigate for this state; the state itself is passed on unchanged
            if (it is EmptyState) {
                // Skipped entirely when viewDisposables is null, so no navigation is scheduled in
                // that case.
                presenter.viewDisposables?.add(
                    Observable.just(it)
                    .flatMap(TokenSessionLoader(
                            presenter
                        ))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SessionConsumer(viewModel), ErrorLoggingConsumer))
            }
            return Observable.just(it)
        }

        class TokenSessionLoader(private val presenter: LoginViewModel) :
            Function<Any, ObservableSource<Any>> {
            override fun apply(it: Any): ObservableSource<Any> {
                // Emits the given state once, after the first true from attachedSubject, then
                // completes.
                return presenter.attachedSubject
                    .filter(IsTruePredicate)
                    .firstElement()
                    .map { _ -> it }
                    .toObservable()
            }
        }

        class SessionConsumer(private val viewModel: LoginViewModel): Consumer<Any>
         {
             override fun accept(t: Any) {
                 // Only EmptyState reaches here, since LoginSessionMapper subscribes this consumer
                 // only for EmptyState.
                 val it = t as EmptyState
                 viewModel.navigator.state.applyDirection(LoginFragmentDirections.actionToForgotPassword())
             }
         }
    }


    /**
     * Sets the Crashlytics user id to the user's email after updateUserInfo succeeds; the success
     * value must be Unit for the cast.
     */
    internal class CrashlyticsEmailConsumer(private val userInfo: UserInfoEntity) :
        Consumer<Any> {

        override fun accept(t: Any) {
            val it = t as Unit
            FirebaseCrashlytics.getInstance().setUserId(userInfo.email)
        }
    }

    /**
     * Wraps each username item in its own inner Observable, so onErrorReturn inside
     * SubmitAttemptMapper can turn a failure into an item without ending the outer intent stream.
     */
    class SubmitMapper :
        Function<Any, ObservableSource<Any>> {

        override fun apply(it: Any): ObservableSource<Any> {
            return Observable.just(it)
                .flatMap(SubmitAttemptMapper(it))
        }

        class SubmitAttemptMapper(private val value: Any) :
            Function<Any, ObservableSource<Any>> {
            /**
             * Ignores its input and uses the captured value. Example: "user1" passes the String
             * cast and becomes UsernameResult("user1").
             */
            override fun apply(it: Any): ObservableSource<Any> {
                return Observable.just(value)
                    .flatMap(StringToObservable())
                    .map(StringToSuccess())
                    .onErrorReturn(ErrorToFailure(value))
            }

            class StringToObservable : Function<Any, ObservableSource<String>> {
                override fun apply(it: Any): ObservableSource<String> {
                   return Observable.just(it as String)
                }
            }

            class StringToSuccess : Function<Any, Any> {
                override fun apply(it: Any): Any {
                    val s = it as String
                    return UsernameResult(s)
                }
            }

            class ErrorToFailure(private val value: Any?) :
                Function<Throwable, Any> {
                /**
                 * Shared by several mappers; it returns ErrorState(t) and requires the captured
                 * value to be a String.
                 */
                override fun apply(t: Throwable): Any {
                    val stringValue = value as String
                    return ErrorState(t)
                }
            }
        }
    }

    class ToggleMapper(private val value: Any, private val viewModel: LoginViewModel) : Function<Any, ObservableSource<Any>> {
        override fun apply(it: Any): ObservableSource<Any> {
            // value is the emitted item itself and must be Unit.
            return Observable.just(value)
                .flatMap(UnitToObservable())
                .map(ToggleStateMapper(viewModel))
                .onErrorReturn(ToggleErrorMapper(value))
        }

        class ToggleErrorMapper(private val value: Any?) :
            Function<Throwable, Any> {
            override fun apply(t: Throwable): Any {
                val unitValue = value as Unit
                return ErrorState(t)
            }
        }

        class UnitToObservable : Function<Any, ObservableSource<Unit>> {
            override fun apply(it: Any): ObservableSource<Unit> {
                return Observable.just(it as Unit)
            }
        }

        class ToggleStateMapper(private val viewModel: LoginViewModel) :
            Function<Any, Any> {
            override fun apply(it: Any): Any {
                val u = it as Unit
                // Reads the current isToggled from getState() when the click is processed and
                // emits its negation.
                return FlagState(!viewModel.getState().isToggled)
            }
        }
    }

    class ResetMapper : Function<Any, ObservableSource<Any>> {
        override fun apply(it: Any): ObservableSource<Any> {
            return Observable.just(it)
                .flatMap(ResetAttemptMapper(it))
        }

        class ResetAttemptMapper(private val value: Any) :
            Function<Any, ObservableSource<Any>> {
            override fun apply(t: Any): ObservableSource<Any> {
                // Same shape as SubmitAttemptMapper, ending in PasswordState instead of
                // UsernameResult; the value must be a String.
                return Observable.just(value)
                    .flatMap(SubmitMapper.SubmitAttemptMapper.StringToObservable())
                    .map(ResetStringToResult())
                    .onErrorReturn(SubmitMapper.SubmitAttemptMapper.ErrorToFailure(value))
            }


            class ResetStringToResult : Function<Any, Any> {
                override fun apply(t: Any): Any {
                    val it = t as String
                    return PasswordState(it)
                }
            }

        }
    }

    /**
     * Maps any Boolean, true or false, to the shared RetryState.instance.
     */
    internal object IdleStateMapper : Function<Boolean, Any> {
        fun toResult(it: Boolean): RetryState {
            return RetryState.instance
        }
        override fun apply(it: Boolean): Any {
            return toResult(it)
        }

    }

    /**
     * Runs one password login per submission. It shows progress, authenticates with the username
     * and password in the current state, and turns the answer into an AuthResult or an ErrorState.
     */
    class CredentialsSwitchMapper(private val value: Any?, private val viewModel: LoginViewModel) :
            Function<Any, ObservableSource<Any>> {
        override fun apply(it: Any): ObservableSource<Any> {
            // The ToggleState(true) item is emitted before the request result
            return Observable.just(it)
                .flatMap(CredentialsFetcher(viewModel))
                .map(AuthTokenMapper())
                .onErrorReturn(ToggleMapper.ToggleErrorMapper(value))
                .startWithItem(ToggleState(true))
        }

        /**
         * Reads username and password from getState() at request time, so they are whatever
         * UsernameResult and PasswordState last stored; Credentials.basic encodes them into an
         * HTTP Basic header value.
         */
        class CredentialsFetcher(private val viewModel: LoginViewModel) :
            Function<Any, ObservableSource<Any>> {
            override fun apply(it: Any): ObservableSource<Any> {
                // Submission items must be Unit, or this cast throws.
                it as Unit
                return viewModel.loginDataSource.authenticate(
                    Credentials.basic(
                        viewModel.getState().username,
                        viewModel.getState().password
                    ))
                    .switchMap(UserInfoResponseMapper(viewModel))
            }
        }



        internal class AuthTokenMapper  : Function<Any, Any> {
            override fun apply(it: Any): Any {
                // A result that is not an AuthResult throws here; because onErrorReturn comes
                // after this map, that failure also becomes ErrorState.
                return it as AuthResult
            }

        }
    }

    /**
     * Exchanges a token item for a user. It emits ToggleState(true), sends the token to
     * exchangeTokenDataSource, hands the response to responseMapper and reduces any success to
     * RetryState. The default responseMapper loads the user without refresh.
     */
    class ProfileSwitchMapper(
        private val value: Any?,
        private val viewModel: LoginViewModel,
        private val responseMapper: Function<Response<*>, ObservableSource<Any>> = UserResponseMapper(viewModel)
    ) : Function<Any, ObservableSource<Any>> {
        override fun apply(it: Any): ObservableSource<Any> {
            return Observable.just(it)
                .flatMap(BearerProfileFetcher(viewModel, responseMapper))
                .map(IdleProfileMapper())
                .onErrorReturn(SubmitMapper.SubmitAttemptMapper.ErrorToFailure(value))
                .startWithItem(ToggleState(true))
        }

        class BearerProfileFetcher(private val viewModel: LoginViewModel,
                                   private val responseMapper: Function<Response<*>, ObservableSource<Any>>) :
            Function<Any, ObservableSource<Any>> {
            override fun apply(it: Any): ObservableSource<Any> {
                // Token items must be Strings; the header value is "Bearer " followed by the
                // token.
                val s = it as String
                return viewModel.exchangeTokenDataSource
                    .authenticate("Bearer $s")
                    .switchMap(responseMapper)
            }
        }



        internal class IdleProfileMapper : Function<Any, Any> {
            override fun apply(it: Any): Any {
                // getUser yields only RetryState from loadUser, so the cast holds; the result is
                // the shared instance.
                val value = it as RetryState
                return RetryState.instance
            }
        }
    }

    /**
     * Same shape as SubmitMapper, ending in NoLicence with the String as its text.
     */
    class SignInMapper :
        Function<Any, ObservableSource<Any>> {

        override fun apply(it: Any): ObservableSource<Any> {
            return Observable.just(it)
                .flatMap(SignInAttemptMapper(it))
        }

        class SignInAttemptMapper(private val value: Any) :
            Function<Any, ObservableSource<Any>> {
            override fun apply(it: Any): ObservableSource<Any> {
                return Observable.just(value)
                    .flatMap(SubmitMapper.SubmitAttemptMapper.StringToObservable())
                    .map(SignInStringToResult())
                    .onErrorReturn(SubmitMapper.SubmitAttemptMapper.ErrorToFailure(value))
            }


            class SignInStringToResult : Function<Any, Any> {
                override fun apply(it: Any): Any {
                    val s = it as String
                    return NoLicence(s)
                }
            }

        }
    }

    class SignOutAttemptMapper(private val value: Any) :
        Function<Any, ObservableSource<Any>> {
        /**
         * Turns a Unit value into SuccessState.instance; failures become ErrorState through
         * ToggleErrorMapper.
         */
        override fun apply(it: Any): ObservableSource<Any> {
            return Observable.just(value)
                .flatMap(ToggleMapper.UnitToObservable())
                .map(SignOutResultMapper())
                .onErrorReturn(ToggleMapper.ToggleErrorMapper(value))
        }


        class SignOutResultMapper : Function<Any, Any> {
            override fun apply(it: Any): Any {
                val u = it as Unit
                return SuccessState.instance
            }
        }

    }

    companion object {
        /**
         * Passed to retryWithDelay for the topic subscription in loadUser.
         */
        private const val RETRY_DELAY_SECS = 10L

        /**
         * The only status code getUser accepts; any other, such as 201 or 204, throws.
         */
        private const val HTTP_SUCCESS = 200
    }
}
