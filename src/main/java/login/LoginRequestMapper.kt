/*
 * Wraps each value in a one-item Observable and flat-maps it through a SignOutAttemptMapper built
 * with that same value.
 */
package login

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import login.LoginViewModel.SignOutAttemptMapper

class LoginRequestMapper : Function<Any, ObservableSource<*>> {
    override fun apply(value: Any): ObservableSource<*> =
            Observable.just(value)
                    .flatMap(SignOutAttemptMapper(value))
}
