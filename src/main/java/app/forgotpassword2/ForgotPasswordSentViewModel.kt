/*
 * Turns the view's open-email-app intents into state changes and a navigation side effect. Each
 * intent becomes an Observable that emits Idle, or Failure if that chain errors. ActionHandler
 * forwards each change to connectStates, which folds it into the view state through reduce. For
 * Idle it also schedules navigator.onStart() on the main thread once the presenter reports the
 * view attached. The view state holds only an optional error.
 */
package app.forgotpassword2

import app.navigation.ProjectActions
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class ForgotPasswordSentViewModel(
  internal val navigator: ProjectActions
) : BaseMviPresenter<ForgotPasswordStateSource, ForgotPasswordSentViewState, Any>() {

  override fun reduce(
    previousState: ForgotPasswordSentViewState,
    changes: Any
  ): ForgotPasswordSentViewState {
    // Only Failure changes the state; any other change returns an equal copy. So an error stays
    // set: from error=null, Failure(e) gives error=e, and a later Idle still leaves error=e.
    return when (changes) {
      is Failure -> previousState.copy(error = changes.cause)
      else -> previousState.copy()
    }
  }

  override fun createDefaultState(): ForgotPasswordSentViewState {
    return ForgotPasswordSentViewState()
  }

  override fun initialize() {
    // switchMap drops the inner stream of an earlier intent when a new one arrives. ExecuteMapper
    // casts each intent item to Unit.
    val emailAppRef = intent(ForgotPasswordStateSource::onOpenEmailApp).switchMap(ExecuteMapper())
    connectStates(emailAppRef.flatMap(ActionHandler(this, this)))
  }

  class ExecuteMapper : Function<Any, ObservableSource<ForgotPasswordSentChange>> {
    override fun apply(unit: Any): ObservableSource<ForgotPasswordSentChange> {
      return Observable.just(unit)
          .flatMap(InvokeMapper(unit as Unit))
    }

    class InvokeMapper(private val unit: Unit) : Function<Any, ObservableSource<ForgotPasswordSentChange>> {
      override fun apply(it: Any): ObservableSource<ForgotPasswordSentChange> {
        // Emits exactly one Idle. onErrorReturn turns an error in this chain into a Failure
        // change, so the intent stream is not terminated.
        return Observable.just(unit)
            .flatMap(UnitToObservable())
            .map(UnitToAction())
            .onErrorReturn(ErrorToChangeMapper(unit))
      }
      class UnitToObservable : Function<Unit, ObservableSource<Unit>> {
        override fun apply(it: Unit): ObservableSource<Unit> {
          return Observable.just(it)
        }
      }
      class UnitToAction : Function<Unit, ForgotPasswordSentChange> {
        override fun apply(it: Unit): ForgotPasswordSentChange = Idle.INSTANCE
      }
      class ErrorToChangeMapper(private val unit: Unit) : Function<Throwable, ForgotPasswordSentChange> {
        override fun apply(it: Throwable): ForgotPasswordSentChange = Failure(it)
      }
    }
  }

  // Passes every change through; for Idle it also calls the navigator once the view is attached.
  class ActionHandler(
    private val presenter: BaseMviPresenter<*, *, *>,
    private val viewModel: ForgotPasswordSentViewModel
  ) : Function<ForgotPasswordSentChange, ObservableSource<ForgotPasswordSentChange>> {
    override fun apply(it: ForgotPasswordSentChange): ObservableSource<ForgotPasswordSentChange> {
      if (it is Idle) {
        // With the safe call, a null viewDisposables skips building the subscription entirely, so
        // the navigator is not called for that Idle. Otherwise the subscription is disposed
        // together with the view's disposables.
        presenter.viewDisposables?.add(Observable.just(it)
            .flatMap(WaitForReadyMapper(presenter))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ActionSubscriber(viewModel),
                ErrorLoggingConsumer))
      }
      return Observable.just(it)
    }

    class WaitForReadyMapper(private val presenter: BaseMviPresenter<*, *, *>) :
        Function<ForgotPasswordSentChange, ObservableSource<ForgotPasswordSentChange>> {
      override fun apply(unit: ForgotPasswordSentChange): ObservableSource<ForgotPasswordSentChange> {
        // Waits for the first true from attachedSubject and then completes, so each Idle triggers
        // at most one navigation. If the view never attaches, nothing is emitted.
        return presenter.attachedSubject
            .filter(IsTruePredicate)
            .firstElement()
            .map(ConstantMapper(unit))
            .toObservable()
      }

      class ConstantMapper(private val unit: ForgotPasswordSentChange) :
          Function<Boolean, ForgotPasswordSentChange> {
        override fun apply(t: Boolean) = unit
      }
    }

    class ActionSubscriber(private val viewModel: ForgotPasswordSentViewModel) :
        Consumer<ForgotPasswordSentChange> {
      override fun accept(it: ForgotPasswordSentChange) {
        // Runs on the main thread because of observeOn in ActionHandler. The change value itself
        // is ignored.
        viewModel.navigator.onStart()
      }
    }
  }
}
