/*
 * Holds a value until the host's attachedSubject emits a value passing IsTruePredicate, then emits
 * the held value once and completes.
 */
package app.project.actions

import app.rx2.BaseMviPresenter
import app.rx2.IsTruePredicate
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ConfirmedValueFlatMap(private val host: BaseMviPresenter<*, *, *>) : Function<Any, ObservableSource<*>> {
    override fun apply(value: Any): ObservableSource<*> {
        // firstElement keeps only the first passing signal, so later signals do not repeat the
        // value.
        return host.attachedSubject
            .filter(IsTruePredicate)
            .firstElement()
            .map(KeepValueFunction(value))
            .toObservable()
    }
}
