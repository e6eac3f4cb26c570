/*
 * Drives the magic-link-sent screen as an MVI presenter: four view intents become MagicLinkChange
 * streams that connectStates merges and reduce folds into MagicLinkSentFullViewState. The created
 * intent stores an email in state and the resend intent reads it back to request a new link, so
 * created must come first for resend to use that address. Failed requests surface as an ErrorState
 * followed at once by a cleared one. Open-email-app and back-to-login call the navigator as side
 * effects, deferred until the view is attached and run on the main thread.
 */
package app.auth

import android.content.Context
import blog.selmetec.data.common.exeption.SelmetecException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import app.navigation.ProjectActions
import app.factory.MagicTokenDataSource
import app.injection.StringIds2

class MagicLinkPresenter(
    private val navigator: ProjectActions,
    private val getMagicTokenDataSource: MagicTokenDataSource,
    private val context: Context
) : BaseMviPresenter<MagicLinkSentPresenter, MagicLinkSentFullViewState, Any>() {

    /**
     * The base presenter is typed on Any, so each change is cast here; a value that is not a
     * MagicLinkChange throws ClassCastException.
     */
    override fun reduce(previousState: MagicLinkSentFullViewState, changes: Any): MagicLinkSentFullViewState {
        return reduceState(previousState, changes as MagicLinkChange)
    }

    override fun createDefaultState() =
        MagicLinkSentFullViewState()

    protected fun reduceState(
        previousState: MagicLinkSentFullViewState,
        changes: MagicLinkChange
    ): MagicLinkSentFullViewState {
        // Only errors and emails alter fields; ready, empty and idle changes yield an equal copy,
        // and ErrorState(null) clears the error.
        return when (changes) {


            is ErrorState -> previousState.copy(error = changes.error)
            ReadyState.INSTANCE -> previousState.copy()
            EmptyState.INSTANCE -> previousState.copy()
            is MagicLinkEmailState -> previousState.copy(email = changes.email)
            IdleState.INSTANCE -> previousState.copy()
            else -> previousState
        }
    }


    override fun initialize() {

        val resend =
            resend2()
        val backToLogin =
            backToLogin2()
        val created =
            created2()
        val openEmailApp =
            openEmailApp2()


        connectStates(resend, backToLogin, created, openEmailApp)
    }

    private fun created2(): Observable<MagicLinkChange> {
        // switchMap drops the work for an earlier email when a new one arrives; onErrorReturn
        // keeps a failure from ending the intent stream.
        val created = intent(CreatedFunction).switchMap { email ->
            Observable.just(email)


                .flatMap {
                    val requestNewMagicLink =
                        Observable.just(it)
                            .flatMap { Observable.just(it) }


                            .map<MagicLinkChange> { MagicLinkEmailState(it as String) }
                            .onErrorReturn { ErrorState(it) }

                    requestNewMagicLink



                }
        }
        return created
    }


    private fun resend2(): Observable<MagicLinkChange> {
        // The intent carries only Unit, so the address comes from getState().email, and switchMap
        // discards a pending response when resend is tapped again.
        val resend = intent(ResendFunction).switchMap { email ->
            Observable.just(email).flatMap {

                val resend = Observable.just(email)
                    .flatMap {
                        getMagicTokenDataSource.requestMagicLink(getState().email)
                    }
                    .map<MagicLinkChange> {
                        // A non-successful response is thrown as SelmetecException with the error
                        // body text, or the fallback string when there is none, and onErrorReturn
                        // turns it into ErrorState.
                        if (it.isSuccessful) {
                            // Success maps to IdleState, which leaves the state fields unchanged.
                            IdleState.INSTANCE

                        } else {

                            throw SelmetecException((it.errorBody()?.string() ?: context.getString(StringIds2.errorFallback)))
                        }

                    }
                    .onErrorReturn { ErrorState(it) }
                resend
            }
        }.flatMap { viewState ->
            // An error is followed by a cleared error state
            if (viewState is ErrorState) {
                val clearError = ErrorState(null)
                // Emitting the error and then ErrorState(null) makes the reducer set and then
                // clear it, so a failure shows once and later states carry no error.
                Observable.fromIterable(listOf<MagicLinkChange>(viewState, clearError))

            } else {
                Observable.just(viewState)
            }
        }
        return resend
    }

    private fun openEmailApp2(): Observable<MagicLinkChange> {
        val openEmailApp = intent(OpenEmailAppFunction).switchMap { email ->
            Observable.just(email)
                .flatMap {
                    val openEmailApp =
                        Observable.just(it)
                            .flatMap { Observable.just(it) }
                            .map<MagicLinkChange> { EmptyState.INSTANCE }
                            .onErrorReturn { ErrorState(it) }

                    openEmailApp



                }
        }.flatMap { viewState ->
            if (viewState is EmptyState) {
                // If viewDisposables is null the safe call skips building this subscription, so no
                // navigation happens; otherwise it waits for the first true from attachedSubject.
                viewDisposables?.add(Observable.just(viewState)
                    .flatMap { value ->
                        // Waits until the view is attached
                        attachedSubject.filter(IsTruePredicate).firstElement().map { value }.toObservable()
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({


                        navigator.onStart()
                    }, ErrorLoggingConsumer))
            }
            // The change still reaches the reducer whether or not navigation was scheduled.
            Observable.just(viewState)
        }
        return openEmailApp
    }

    private fun backToLogin2(): Observable<MagicLinkChange> {
        val backToLogin = intent(BackToLoginFunction).switchMap { goBackToLogin ->
            Observable.just(goBackToLogin)
                .flatMap {
                    val backLogin =
                        Observable.just(it)
                            .flatMap { Observable.just(it) }
                            .map<MagicLinkChange> { ReadyState.INSTANCE }
                            .onErrorReturn { ErrorState(it) }

                    backLogin


                }
        }.flatMap { viewState ->
            if (viewState is ReadyState) {
                // Same deferred pattern as openEmailApp2, ending in navigator.onStop().
                viewDisposables?.add(Observable.just(viewState)
                    .flatMap { value ->
                        // Waits until the view is attached
                        attachedSubject.filter(IsTruePredicate).firstElement().map { value }.toObservable()
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({


                        navigator.onStop()
                    }, ErrorLoggingConsumer))
            }
            Observable.just(viewState)
        }
        return backToLogin
    }

    /**
     * These objects adapt each view method to the function form intent() takes; the created one
     * yields the email string cast in created2.
     */
    private object ResendFunction : (MagicLinkSentPresenter) -> Observable<Unit> {
        override fun invoke(message: MagicLinkSentPresenter): Observable<Unit> = message.onResend()
    }

    private object CreatedFunction : (MagicLinkSentPresenter) -> Observable<String> {
        override fun invoke(message: MagicLinkSentPresenter): Observable<String> = message.onCreated()
    }

    private object BackToLoginFunction : (MagicLinkSentPresenter) -> Observable<Unit> {
        override fun invoke(message: MagicLinkSentPresenter): Observable<Unit> = message.onBackToLogin()
    }

    private object OpenEmailAppFunction : (MagicLinkSentPresenter) -> Observable<Unit> {
        override fun invoke(message: MagicLinkSentPresenter): Observable<Unit> = message.onOpenEmailApp()
    }
}
