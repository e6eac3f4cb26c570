/*
 * Ignores the item's contents until the host's attachedSubject emits a value accepted by
 * IsTruePredicate. Only that first match is mapped, through a ValueConstantMapper built with the
 * item.
 */
package app.project.actions

import app.rx2.BaseMviPresenter
import app.rx2.IsTruePredicate
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class FirstMatchFetcher(private val host: BaseMviPresenter<*, *, *>) :
        Function<Any, ObservableSource<Any>> {
    override fun apply(value: Any): ObservableSource<Any> {
        // If attachedSubject completes with no accepted value, the Maybe is empty and nothing is
        // emitted.
        return host.attachedSubject
                .filter(IsTruePredicate)
                .firstElement()
                .map(ValueConstantMapper(value))
                .toObservable()
    }
}
