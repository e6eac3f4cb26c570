/*
 * Turns three user intents into ViewChange streams handed to connectStates, while reduce folds
 * each change into MagicLinkFullViewState. A send tap requests a token for the email already held
 * in state, so EmailChanged must have been reduced first. Success or a back tap also starts a side
 * subscription that navigates on the main thread once the view is attached. Failures become
 * ErrorState values rather than ending the streams.
 */
package app.nav.auth

import android.content.Context
import app.factory.MagicTokenDataSource
import app.injection.StringIds2
import app.navigation.ProjectActions
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import app.transitions.util.applyDirection
import blog.selmetec.data.common.exeption.SelmetecException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

class MagicLinkPresenter(private val navigator: ProjectActions,
                                  private val getMagicTokenDataSource: MagicTokenDataSource,
                                  private val context: Context)
  : BaseMviPresenter<MagicLinkView, MagicLinkFullViewState, Any>() {

  override fun createDefaultState(): MagicLinkFullViewState {
    return MagicLinkFullViewState()
  }

  /**
   * A change that is not a ViewChange throws ClassCastException. Sending is enabled from four
   * characters: "a@b." gives true, "a@b" gives false.
   */
  override fun reduce(previousState: MagicLinkFullViewState, changes: Any): MagicLinkFullViewState =
      (changes as ViewChange).let { changes ->
      when (changes) {
        is EmailChanged -> previousState.copy(enableSend = changes.email.length >= 4, email = changes.email)
        IdleState -> previousState.copy()
        DoneState -> previousState.copy()
        is ErrorState -> previousState.copy(error = changes.error)
      }
      }

  override fun initialize() {
    // switchMap drops an unfinished request when the user taps again, and the token call reads the
    // email from state at request time.
    val resendResults = intent(MagicLinkView::onNext)
        .switchMap { Observable.just(it)
            .flatMap { Observable.just(it)
                .flatMap{ getMagicTokenDataSource.getMagicToken(getState().email) }
                .map {
                    if (it.isSuccessful) DoneState as ViewChange
                    else {
                      // Without an error body the localized fallback message is used, and
                      // onErrorReturn below turns the throw into ErrorState.
                      val s = it.errorBody()?.string() ?: context.getString(StringIds2.magic_link_error)
                      throw SelmetecException(s)
                    }
                }
                .onErrorReturn { throwable -> ErrorState(throwable) } }}

    val resendChanges = resendResults.flatMap {
      // an error is followed by a cleared error so it is shown only once
      if (it is ErrorState) Observable.fromIterable(listOf(it, ErrorState(null) ))
      else if (it is DoneState)  {
        // Waits for the first true from attachedSubject. The subscription is owned by
        // viewDisposables and is skipped entirely when that is null.
        viewDisposables?.add(
            Observable.just(it)
                .flatMap { attachedSubject.filter(IsTruePredicate).firstElement().map { _ -> it }.toObservable() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { navigator.state.applyDirection(MagicLinkFragmentDirections.actionMagicLinkFragmentToMagicLinkSentFragment(getState().email)) },
                    ErrorLoggingConsumer
                )
        )
        // DoneState still reaches reduce, which keeps every field.
        Observable.just(it)
      }
      else Observable.just(it)
    }


    // Each back tap becomes IdleState, which changes no field; its only effect is the navigation
    // below.
    val backToLoginResults = intent(MagicLinkView::onBackToLogin)
        .switchMap { Observable.just(it)
            .flatMap { Observable.just(it)
                .flatMap { Observable.just(it) }
                .map { IdleState as ViewChange }
                .onErrorReturn { throwable -> ErrorState(throwable) } }}

    val backToLoginFlat = backToLoginResults.flatMap {
      if (it is IdleState)  {
        // Uses the same attach-then-main-thread pattern as DoneState, calling navigator.onStop.
        viewDisposables?.add(
            Observable.just(it)
                .flatMap { attachedSubject.filter(IsTruePredicate).firstElement().map { _ -> it }.toObservable() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { navigator.onStop() },
                    ErrorLoggingConsumer
                )
        )
        Observable.just(it)
      }
      else Observable.just(it)
    }



    // A non-String item fails the cast and is reported as ErrorState.
    val emailChangeResults = intent(MagicLinkView::searchTextChanged)
        .switchMap { Observable.just(it)
            .flatMap { Observable.just(it)
                .flatMap { Observable.just(it) }
                .map { EmailChanged(it as String) as ViewChange }
                .onErrorReturn { throwable -> ErrorState(throwable) } }}

    this.connectStates(resendChanges, backToLoginFlat, emailChangeResults)
  }
}
