/*
 * Turns the forgot-password screen's intents into state changes and reduces them into
 * ForgotPasswordFullViewState. Email text intents become EmailChanged, which sets email and
 * enableSend. Send intents call the repository with the email held in the current state, and map a
 * failed response to ErrorState and a success to IdleState. An IdleState also schedules navigation
 * to the check-email screen once the view is attached. Both streams go to connectStates.
 */
package app.forgotpassword

import android.content.Context
import app.factory.ForgotPasswordRepository
import app.injection.AppResources
import app.navigation.ProjectActions
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import app.transitions.util.applyDirection
import blog.selmetec.data.common.exeption.SelmetecException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable.fromIterable
import io.reactivex.rxjava3.core.Observable.just

class ForgotPasswordViewModel(private val navigator: ProjectActions,
                              private val dataSource: ForgotPasswordRepository,
                              private val context: Context) : BaseMviPresenter<ForgotPasswordEvents, ForgotPasswordFullViewState, Any>() {
	/**
	 * The cast assumes that every change emitted by the streams connected in initialize is a
	 * ForgotPasswordChange.
	 */
	override fun reduce(previousState: ForgotPasswordFullViewState, changes: Any): ForgotPasswordFullViewState = previousState.reduceState(changes as ForgotPasswordChange)
	override fun createDefaultState(): ForgotPasswordFullViewState = ForgotPasswordFullViewState()
	private fun ForgotPasswordFullViewState.reduceState(changes: ForgotPasswordChange): ForgotPasswordFullViewState {
		return when (changes) {
			is ErrorState -> {
				copy(error = changes.error)
			}
			is EmailChanged -> {
				// Send is enabled from four characters on: "abc" gives false and "a@bc" gives
				// true, and no other format check is made.
				copy(email = changes.email, enableSend = changes.email.length >= 4)
			}
			IdleState -> {
				copy()
			}
		}
	}

	override fun initialize() {
		// switchMap drops a send that is still running when a new send intent arrives.
		val emailValue = intent { it.onNext() }
				.switchMap {
					just(it)
							.flatMap { just(it)
									.flatMap {
										// The email is read from the state at the moment of
										// sending, not from the intent value.
										dataSource.sendResetEmail(getState().email) }
									.map<ForgotPasswordChange> {
										// A failure throws with the server's body text, or the
										// fallback resource string, so onErrorReturn below turns
										// it into ErrorState.
										if ((!it.isSuccessful)) {
											(it.errorBody()?.string()
													?: context.getString(AppResources.forgotPasswordErrorMessage))
													.let { throw SelmetecException(it) }
										} else  {
											IdleState
										}
									}
									.onErrorReturn {
										ErrorState(it)
									}
							}
				}
		// An error is emitted and then cleared again right away.
		val emailState = emailValue.flatMap { if (it is ErrorState) fromIterable(listOf(it, ErrorState(null))) else just(it) }
				.flatMap {
					if (it is IdleState) {
						// Navigation waits until attachedSubject emits true, takes only that first
						// value, and then runs on the main thread.
						viewDisposables?.add(
								just(it)
										.flatMap {
											attachedSubject
													.filter(IsTruePredicate)
													.firstElement()
													.map { _ -> it }
													.toObservable()
										}
										.observeOn(AndroidSchedulers.mainThread())
										.subscribe({
													val direction = ForgotPasswordFragmentDirections.actionForgotPasswordFragmentToCheckEmailFragment()
													navigator.state.applyDirection(direction)
												}, ErrorLoggingConsumer))
					}
					just(it)
				}
		val inputState = intent { it.onEmailTextChanged() }
				.switchMap {
					just(it)
							.flatMap {
								just(it)
										.flatMap { just(it) }
										.map<ForgotPasswordChange> { EmailChanged(it as String) }
										.onErrorReturn { ErrorState(it) }
							}
				}
		connectStates(emailState, inputState)
	}
}
