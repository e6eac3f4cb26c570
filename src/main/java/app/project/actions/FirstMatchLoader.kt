/*
 * Waits for the first value from the host's attachedSubject that passes IsTruePredicate. It maps
 * that value through a ValueConstantMapper holding the incoming item.
 */
package app.project.actions

import app.rx2.BaseMviPresenter
import app.rx2.IsTruePredicate
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class FirstMatchLoader(private val host: BaseMviPresenter<*, *, *>) :
        Function<Any, ObservableSource<Any>> {
    override fun apply(value: Any): ObservableSource<Any> {
        // firstElement drops every later match, so at most one item is emitted.
        return host.attachedSubject
                .filter(IsTruePredicate)
                .firstElement()
                .map(ValueConstantMapper(value))
                .toObservable()
    }
}
