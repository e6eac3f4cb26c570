package login

import auth.AuthFragmentDirections
import blog.selmetec.android.features.options.OptionData
import app.injection.LayoutIds
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import navigation.applyDirection
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate

/**
 * ViewModel for the login screen
 */
class LoginViewModel(private val navigator: FragmentNavigator,
                     private val eventLogger: EventLogger) : BaseMviViewModel() {

    /**
     * Reference to [LoginEvents.onNoLicence]
     */
    internal object NoLicenceRef : (LoginEvents) -> Observable<*> {

        fun invokeNoLicence(events: LoginEvents): Observable<*> = events.onNoLicence()

        /**
         * Lets the object be passed wherever a (LoginEvents) -> Observable<*> is expected, while
         * the named method stays callable directly.
         */
        override fun invoke(events: LoginEvents): Observable<*> = invokeNoLicence(events)

    }

    /**
     * Reference to [LoginEvents.onPasswordChanged]
     */
    internal object PasswordChangedRef : (LoginEvents) -> Observable<*> {

        fun invokePasswordChanged(events: LoginEvents): Observable<*> = events.onPasswordChanged()

        /**
         * Delegates in the same way as NoLicenceRef, so the function value and the named method
         * always return the same stream.
         */
        override fun invoke(events: LoginEvents): Observable<*> = invokePasswordChanged(events)

    }

    /**
     * Reference to [LoginEvents.onResetPasswordOption]
     */
    internal object ResetPasswordOptionRef : (LoginEvents) -> Observable<*> {

        fun invokeResetPasswordOption(events: LoginEvents): Observable<*> = events.onResetPasswordOption()

        override fun invoke(events: LoginEvents): Observable<*> = invokeResetPasswordOption(events)

    }

    /**
     * Reference to [LoginEvents.onToggleClick]
     */
    internal object ToggleClickRef : (LoginEvents) -> Observable<*> {

        fun invokeToggleClick(events: LoginEvents): Observable<*> = events.onToggleClick()

        /**
         * Same delegation as the other Ref objects. This returns whatever onToggleClick gives,
         * with no extra operators.
         */
        override fun invoke(events: LoginEvents): Observable<*> = invokeToggleClick(events)

    }

    /**
     * Reference to [LoginEvents.onEmailChanged]
     */
    internal object EmailChangedRef : (LoginEvents) -> Observable<*> {

        fun invokeEmailChanged(events: LoginEvents): Observable<*> = events.onEmailChanged()

        override fun invoke(events: LoginEvents): Observable<*> = invokeEmailChanged(events)

    }

    /**
     * A mapper that navigates to the options dialog once the presenter is attached
     */
    class OptionsEventMapper(private val presenter: BaseMviPresenter,
                             private val viewModel: LoginViewModel) : Function<MviState, ObservableSource<MviState>> {

        override fun apply(mviState: MviState): ObservableSource<MviState> {

            // firstElement takes only the first true value from attached, so each ClosedState
            // navigates at most once. If attached never emits true, it never navigates. Two
            // ClosedStates in a row start two subscriptions and navigate twice.
            if (mviState is ClosedState) {
                // If disposables is null, Kotlin skips the whole add call, including building and
                // subscribing the chain, so this state causes no navigation at all. Otherwise the
                // subscription belongs to the presenter's disposables, and clearing them cancels a
                // navigation still waiting for attach.
                val disposable = presenter.disposables
                // Waits until the presenter is attached before navigating on the main thread
                disposable?.add(Observable.just(mviState)
                        .flatMap { value -> presenter.attached.filter(IsTruePredicate.instance).firstElement().map { value }.toObservable() }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(OptionsNavigator(viewModel), ErrorLoggingConsumer.instance))
            }

            // Every state, matching or not, is passed on unchanged as a single-item Observable, so
            // navigation is only a side effect and the state stream never waits for attach.
            return Observable.just(mviState)
        }

    }


    /**
     * A consumer that performs navigation to the options dialog
     */
    class OptionsNavigator(private val viewModel: LoginViewModel) : Consumer<ClosedState> {

        override fun accept(mviState: ClosedState) {

            // The dialog gets the OPTION layout id and the PRESETS description text as its
            // arguments.
            val optionAction = LoginFragmentDirections.actionLoginFragmentToOptionsDialogFragment(LayoutIds.OPTION, OptionData.PRESETS.descriptionWithIconsText)

            // Always reached on the main thread because of observeOn in the mapper. Anything
            // thrown here goes to ErrorLoggingConsumer and does not reach the state stream.
            viewModel.navigator.navController.applyDirection(optionAction)
        }

    }


    /**
     * A mapper that navigates to the main screen once the presenter is attached
     */
    class AuthRetryMapper(private val presenter: BaseMviPresenter,
                          private val viewModel: LoginViewModel) : Function<MviState, ObservableSource<MviState>> {

        override fun apply(mviState: MviState): ObservableSource<MviState> {

            // Follows the same attach-then-navigate pattern as OptionsEventMapper. Only RetryState
            // navigates, and nothing happens when disposables is null.
            if (mviState is RetryState) {
                val disposable = presenter.disposables
                disposable?.add(Observable.just(mviState)
                        .flatMap { value -> presenter.attached.filter(IsTruePredicate.instance).firstElement().map { value }.toObservable() }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(AuthRetryNavigator(viewModel), ErrorLoggingConsumer.instance))
            }

            return Observable.just(mviState)
        }

    }

    /**
     * A consumer that performs navigation to the main screen
     */
    class AuthRetryNavigator(private val viewModel: LoginViewModel) : Consumer<RetryState> {

        override fun accept(mviState: RetryState) {

            val destinationRetryAction = AuthFragmentDirections.actionAuthFragmentToMainFragment()

            // The action comes from AuthFragmentDirections, so it is applied to mainNavController
            // rather than the login navController.
            viewModel.navigator.mainNavController.applyDirection(destinationRetryAction)

        }

    }


    /**
     * A consumer that logs whether loading is shown or hidden
     */
    internal class LoadingToggleConsumer(private val loadingState: Boolean, private val viewModel: LoginViewModel) : Consumer<Unit> {

        /**
         * The Unit event only triggers the log. Whether "shown" or "hidden" is logged is fixed by
         * loadingState at construction, so each direction needs its own instance.
         */
        override fun accept(event: Unit) {
            if (loadingState) viewModel.eventLogger.logLoadingShown()
            else viewModel.eventLogger.logLoadingHidden()
        }

    }

    /**
     * A mapper that navigates to the magic link screen once the presenter is attached
     */
    class MagicLinkMapper(private val presenter: BaseMviPresenter,
                          private val viewModel: LoginViewModel) : Function<MviState, ObservableSource<MviState>> {

        override fun apply(mviState: MviState): ObservableSource<MviState> {

            // Only LoadingState navigates here. Every other state passes through without side
            // effects.
            if (mviState is LoadingState) {
                val disposable = presenter.disposables
                disposable?.add(Observable.just(mviState)
                        .flatMap { value -> presenter.attached.filter(IsTruePredicate.instance).firstElement().map { value }.toObservable() }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(MagicLinkNavigator(viewModel), ErrorLoggingConsumer.instance))
            }

            return Observable.just(mviState)
        }

    }

    /**
     * A consumer that performs navigation to the magic link screen
     */
    class MagicLinkNavigator(private val viewModel: LoginViewModel) : Consumer<LoadingState> {

        override fun accept(loadingState: LoadingState) {

            val destinationMagicLinkAction = LoginFragmentDirections.actionLoginFragmentToMagicLinkFragment()

            viewModel.navigator.navController.applyDirection(destinationMagicLinkAction)

        }

    }

    /**
     * A mapper that navigates to the magic link screen once the presenter is attached
     */
    class MagicLinkRetryMapper(private val presenter: BaseMviPresenter,
                               private val viewModel: LoginViewModel) : Function<MviState, ObservableSource<MviState>> {

        override fun apply(mviState: MviState): ObservableSource<MviState> {

            // Like MagicLinkMapper, this also triggers on LoadingState and navigates to the magic
            // link screen.
            if (mviState is LoadingState) {
                val disposable = presenter.disposables
                disposable?.add(Observable.just(mviState)
                        .flatMap { value -> presenter.attached.filter(IsTruePredicate.instance).firstElement().map { value }.toObservable() }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(MagicLinkRetryNavigator(viewModel), ErrorLoggingConsumer.instance))
            }

            return Observable.just(mviState)
        }

    }

    /**
     * A consumer that performs navigation to the magic link screen
     */
    class MagicLinkRetryNavigator(private val viewModel: LoginViewModel) : Consumer<LoadingState> {

        override fun accept(loadingState: LoadingState) {

            val destinationEmailAction = LoginFragmentDirections.actionLoginFragmentToMagicLinkFragment()

            viewModel.navigator.navController.applyDirection(destinationEmailAction)

        }

    }


    /**
     * A mapper that navigates to the SSO screen once the presenter is attached
     */
    class SsoEventMapper(private val presenter: BaseMviPresenter,
                         private val viewModel: LoginViewModel) : Function<MviState, ObservableSource<MviState>> {

        override fun apply(mviState: MviState): ObservableSource<MviState> {

            // Only SuccessState navigates to SSO. The state is still returned unchanged below.
            if (mviState is SuccessState) {
                val disposable = presenter.disposables
                disposable?.add(Observable.just(mviState)
                        .flatMap { value -> presenter.attached.filter(IsTruePredicate.instance).firstElement().map { value }.toObservable() }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(SsoEventNavigator(viewModel), ErrorLoggingConsumer.instance))
            }

            return Observable.just(mviState)
        }

    }

    /**
     * A consumer that performs navigation to the SSO screen
     */
    class SsoEventNavigator(private val viewModel: LoginViewModel) : Consumer<SuccessState> {

        override fun accept(mviState: SuccessState) {

            val destinationEmailAction = LoginFragmentDirections.actionLoginFragmentToSSOFragment()

            viewModel.navigator.navController.applyDirection(destinationEmailAction)

        }

    }


    /**
     * A mapper that navigates to the SSO licence dialog once the presenter is attached
     */
    class SsoLicenceMapper(private val presenter: BaseMviPresenter,
                           private val viewModel: LoginViewModel) : Function<MviState, ObservableSource<MviState>> {

        override fun apply(mviState: MviState): ObservableSource<MviState> {

            // Only NoLicence states open the licence dialog. Nothing happens when disposables is
            // null.
            if (mviState is NoLicence) {
                val disposable = presenter.disposables
                disposable?.add(Observable.just(mviState)
                        .flatMap { value -> presenter.attached.filter(IsTruePredicate.instance).firstElement().map { value }.toObservable() }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(SsoLicenceNavigator(viewModel), ErrorLoggingConsumer.instance))
            }

            return Observable.just(mviState)
        }

    }

    /**
     * A consumer that performs navigation to the SSO licence dialog using the value in the state
     */
    class SsoLicenceNavigator(private val viewModel: LoginViewModel) : Consumer<NoLicence> {

        override fun accept(mviState: NoLicence) {

            // The dialog argument is the noLicence value carried by this state.
            val destinationEmailAction = LoginFragmentDirections.actionLoginFragmentToSSOLicenceDialog(mviState.noLicence)

            viewModel.navigator.navController.applyDirection(destinationEmailAction)

        }

    }

    /**
     * A mapper that navigates to the main screen once the presenter is attached
     */
    class AuthSuccessMapper(private val presenter: BaseMviPresenter,
                            private val viewModel: LoginViewModel) : Function<MviState, ObservableSource<MviState>> {

        override fun apply(mviState: MviState): ObservableSource<MviState> {

            // Triggers on RetryState, the same state AuthRetryMapper handles, and leads to the
            // same main screen.
            if (mviState is RetryState) {
                val disposable = presenter.disposables
                disposable?.add(Observable.just(mviState)
                        .flatMap { value -> presenter.attached.filter(IsTruePredicate.instance).firstElement().map { value }.toObservable() }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(AuthSuccessNavigator(viewModel), ErrorLoggingConsumer.instance))
            }

            return Observable.just(mviState)
        }

    }

    /**
     * A consumer that performs navigation to the main screen
     */
    class AuthSuccessNavigator(private val viewModel: LoginViewModel) : Consumer<RetryState> {

        override fun accept(retryState: RetryState) {

            val destinationMainAction = AuthFragmentDirections.actionAuthFragmentToMainFragment()

            // Uses mainNavController for the same reason as AuthRetryNavigator, since the action
            // is an AuthFragmentDirections action.
            viewModel.navigator.mainNavController.applyDirection(destinationMainAction)

        }

    }
}
