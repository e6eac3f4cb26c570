package login

import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import app.transitions.util.SafeDirection
import blog.selmetec.data.entity.user.UserInfoEntity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import okhttp3.Credentials

class LoginViewModel {
    class LoginSessionMapper(
        private val presenter: BaseMviPresenter,
        private val viewModel: LoginViewModel
    ) : Function<Any, ObservableSource<Any>> {
        /**
         * Only EmptyState starts the side chain that waits for attachment and then navigates.
         * Every item, EmptyState included, is passed on downstream unchanged.
         */
        override fun apply(it: Any): ObservableSource<Any> {
            // Once the view is attached, navigate for this state; the state itself is passed on unchanged
            if (it is EmptyState) {
                // With a safe call the argument is not evaluated when viewDisposables is null, so
                // nothing is subscribed. Otherwise the subscription is disposed together with the
                // view's disposables.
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

        class TokenSessionLoader(private val presenter: BaseMviPresenter) :
            Function<Any, ObservableSource<Any>> {
            override fun apply(it: Any): ObservableSource<Any> {
                // Waits for the first true from attachedSubject, so each state is handled at most
                // once. If the subject completes without a true, nothing is emitted and no
                // navigation happens.
                return presenter.attachedSubject
                    .filter(IsTruePredicate)
                    .firstElement()
                    .flatMap(FlagValueMapper(it))
                    .toObservable()
            }
        }

        class SessionConsumer(private val viewModel: LoginViewModel): Consumer<Any>
         {
             override fun accept(t: Any) {
                 // Items reaching here must be EmptyState. A ClassCastException thrown in onNext
                 // is passed to ErrorLoggingConsumer and ends this subscription.
                 val it = t as EmptyState
                 SafeDirection.applyDirection(viewModel.navigator.navController(), LoginFragmentDirections.actionLoginFragmentToForgotPasswordFragment())
             }
         }
    }


    internal class CrashlyticsEmailConsumer(private val userInfo: UserInfoEntity) :
        Consumer<Any> {

        override fun accept(t: Any) {
            val it = t as Unit
            // The Crashlytics user id is set to the email held by the UserInfoEntity given at
            // construction, not to the item received.
            FirebaseCrashlytics.getInstance().setUserId(userInfo.email)
        }
    }

    class SubmitMapper :
        Function<Any, ObservableSource<Any>> {

        override fun apply(it: Any): ObservableSource<Any> {
            // The outer and inner Observables carry the same value, so SubmitAttemptMapper(it)
            // sees the item regardless of which one it reads.
            return Observable.just(it)
                .flatMap(SubmitAttemptMapper(it))
        }

        class SubmitAttemptMapper(private val value: Any) :
            Function<Any, ObservableSource<Any>> {
            override fun apply(it: Any): ObservableSource<Any> {
                // Emits the constructor value and ignores the argument. Failures become an
                // ErrorState item instead of terminating the outer stream.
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
                override fun apply(t: Throwable): Any {
                    val stringValue = value as String
                    return ErrorState(t)
                }
            }
        }
    }

    class ToggleMapper(private val value: Any, private val viewModel: LoginViewModel) : Function<Any, ObservableSource<Any>> {
        override fun apply(it: Any): ObservableSource<Any> {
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
                // Reads the current state when the item arrives, so two quick toggles each flip
                // the value then in state. The state must be a LoginFullViewState.
                return FlagState(toggled = !(viewModel.state as LoginFullViewState).toggled)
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
                return Observable.just(value)
                    .flatMap(ResetStringToObservable())
                    .map(ResetStringToResult())
                    .onErrorReturn(ResetErrorToFailure(value))
            }

            class ResetStringToObservable : Function<Any, ObservableSource<String>> {
                override fun apply(it: Any): ObservableSource<String> {
                    return Observable.just(it as String)
                }
            }

            class ResetStringToResult : Function<Any, Any> {
                override fun apply(t: Any): Any {
                    val it = t as String
                    return PasswordState(it)
                }
            }

            class ResetErrorToFailure(private val value: Any?) :
                Function<Throwable, Any> {
                override fun apply(t: Throwable): Any {
                    val stringValue = value as String
                    return ErrorState(t)
                }
            }
        }
    }

    internal object IdleStateMapper : Function<Boolean, Any> {
        fun toResult(it: Boolean): RetryState {
            // The Boolean is ignored and the result is always RetryState.
            return RetryState
        }
        override fun apply(it: Boolean): Any {
            return toResult(it)
        }

    }

    class CredentialsSwitchMapper(private val value: Any?, private val viewModel: LoginViewModel) :
            Function<Any, ObservableSource<Any>> {
        override fun apply(it: Any): ObservableSource<Any> {
            // The ToggleState(true) item is emitted before the request result
            return Observable.just(it)
                .flatMap(CredentialsFetcher(viewModel))
                .map(AuthTokenMapper())
                .onErrorReturn(CredentialsErrorMapper(value))
                .startWithItem(ToggleState(true))
        }

        class CredentialsFetcher(private val viewModel: LoginViewModel) :
            Function<Any, ObservableSource<Any>> {
            override fun apply(it: Any): ObservableSource<Any> {
                it as Unit
                // Username and password are read from the state when the request starts, not when
                // the mapper was built. For "user" and "pass", Credentials.basic gives "Basic
                // dXNlcjpwYXNz".
                return viewModel.loginDataSource.authenticate(
                    Credentials.basic(
                        (viewModel.state as LoginFullViewState).username,
                        (viewModel.state as LoginFullViewState).password
                    ))
                    .switchMap(UserInfoResponseMapper(viewModel))
            }
        }

        class CredentialsErrorMapper(private val value: Any?) :
            Function<Throwable, Any> {
            override fun apply(t: Throwable): Any {
                val unitValue = value as Unit
                return ErrorState(t)
            }
        }


        internal class AuthTokenMapper  : Function<Any, Any> {
            override fun apply(it: Any): Any {
                // Any item that is not an AuthResult throws here. Because this map sits before
                // onErrorReturn, that throw also becomes an ErrorState.
                return it as AuthResult
            }

        }
    }

    class ProfileSwitchMapper(
        private val value: Any?,
        private val viewModel: LoginViewModel
    ) : Function<Any, ObservableSource<Any>> {
        override fun apply(it: Any): ObservableSource<Any> {
            // Emits ToggleState(true) before subscribing to the request, then the result or an
            // ErrorState.
            return Observable.just(it)
                .flatMap(BearerProfileFetcher(viewModel))
                .map(IdleProfileMapper())
                .onErrorReturn(ProfileErrorMapper(value))
                .startWithItem(ToggleState(true))
        }

        class BearerProfileFetcher(private val viewModel: LoginViewModel) :
            Function<Any, ObservableSource<Any>> {
            override fun apply(it: Any): ObservableSource<Any> {
                // The item must be the token String, e.g. "abc" is sent as "Bearer abc".
                val s = it as String
                return viewModel.exchangeTokenDataSource
                    .authenticate("Bearer $s")
                    .switchMap(UserResponseMapper(viewModel))
            }
        }

        class ProfileErrorMapper(private val value: Any?) :
            Function<Throwable, Any> {
            override fun apply(t: Throwable): Any {
                val stringValue = value as String
                return ErrorState(t)
            }
        }


        internal class IdleProfileMapper : Function<Any, Any> {
            override fun apply(it: Any): Any {
                // Anything other than RetryState throws and is turned into ErrorState by the
                // onErrorReturn that follows.
                val value = it as RetryState
                return RetryState
            }
        }
    }

    class BearerSwitchMapper(private val value: Any?, private val viewModel: LoginViewModel) : Function<Any, ObservableSource<Any>> {
        override fun apply(it: Any): ObservableSource<Any> {
            return Observable.just(it)
                .flatMap(BearerTokenFetcher(viewModel))
                .map(IdleResultMapper())
                .onErrorReturn(BearerErrorMapper(value))
                .startWithItem(ToggleState(true))
        }

        /**
         * Same request as BearerProfileFetcher, but the response goes through
         * RefreshUserResponseMapper instead of UserResponseMapper.
         */
        class BearerTokenFetcher(private val viewModel: LoginViewModel) :
            Function<Any, ObservableSource<Any>> {
            override fun apply(it: Any): ObservableSource<Any> {
                val s = it as String
                return viewModel.exchangeTokenDataSource
                    .authenticate("Bearer $s")
                    .switchMap(RefreshUserResponseMapper(viewModel))
            }
        }

        class BearerErrorMapper(private val value: Any?) :
            Function<Throwable, Any> {
            override fun apply(t: Throwable): Any {
                val stringValue = value as String
                return ErrorState(t)
            }
        }

        internal class IdleResultMapper : Function<Any, Any> {
            override fun apply(it: Any): Any {
                // Anything other than RetryState throws and is turned into ErrorState by the
                // onErrorReturn that follows.
                val value = it as RetryState
                return RetryState
            }
        }
    }

    class SignInMapper :
        Function<Any, ObservableSource<Any>> {

        override fun apply(it: Any): ObservableSource<Any> {
            return Observable.just(it)
                .flatMap(SignInAttemptMapper(it))
        }

        class SignInAttemptMapper(private val value: Any) :
            Function<Any, ObservableSource<Any>> {
            override fun apply(it: Any): ObservableSource<Any> {
                // The constructor value is used, not the argument, and it must be a String, which
                // is wrapped in NoLicence.
                return Observable.just(value)
                    .flatMap(SignInStringToObservable())
                    .map(SignInStringToResult())
                    .onErrorReturn(SignInErrorMapper(value))
            }

            class SignInStringToObservable : Function<Any, ObservableSource<String>> {
                override fun apply(it: Any): ObservableSource<String> {
                    return Observable.just(it as String)
                }
            }

            class SignInStringToResult : Function<Any, Any> {
                override fun apply(it: Any): Any {
                    val s = it as String
                    return NoLicence(s)
                }
            }

            class SignInErrorMapper(private val value: Any?) :
                Function<Throwable, Any> {
                override fun apply(t: Throwable): Any {
                    val stringValue = value as String
                    return ErrorState(t)
                }
            }
        }
    }

    class SignOutAttemptMapper(private val value: Any) :
        Function<Any, ObservableSource<Any>> {
        override fun apply(it: Any): ObservableSource<Any> {
            // The constructor value must be Unit. The argument is ignored, and success always
            // yields SuccessState.
            return Observable.just(value)
                .flatMap(SignOutUnitToObservable())
                .map(SignOutResultMapper())
                .onErrorReturn(SignOutErrorMapper(value))
        }

        class SignOutUnitToObservable : Function<Any, ObservableSource<Unit>> {
            override fun apply(it: Any): ObservableSource<Unit> {
                return Observable.just(it as Unit)
            }
        }

        class SignOutResultMapper : Function<Any, Any> {
            override fun apply(it: Any): Any {
                val u = it as Unit
                return SuccessState
            }
        }

        class SignOutErrorMapper(private val value: Any?) :
            Function<Throwable, Any> {
            override fun apply(t: Throwable): Any {
                val string = value as Unit
                return ErrorState(t)
            }
        }
    }
}
