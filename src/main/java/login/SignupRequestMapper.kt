/*
 * Turns each Unit value into LoadingState; any other value fails the cast and is emitted as
 * ErrorState instead.
 */
package login

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SignupRequestMapper : Function<Any, ObservableSource<*>> {
    override fun apply(value: Any): ObservableSource<*> =
            Observable.just(value)
                    .flatMap {
                        // map<Any> widens the item type so that onErrorReturn can return an
                        // ErrorState.
                        Observable.just(value)
                                .flatMap { Observable.just(it as Unit) }
                                .map<Any> { LoadingState.instance }
                                .onErrorReturn { ErrorState(it) }
                    }
}
