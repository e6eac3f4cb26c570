/*
 * Waits for the first true from the presenter's attachedSubject and ignores false. That signal is
 * mapped through ValueConstantMapper built from the given value; a completion without a true emits
 * nothing.
 */
package app.project.actions

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import app.rx2.BaseMviPresenter
import app.rx2.IsTruePredicate

class FirstTruthyGateB(private val presenter: BaseMviPresenter<*, *, *>) : Function<Any, ObservableSource<Any>> {
    override fun apply(value: Any): ObservableSource<Any> {
        return presenter.attachedSubject
            .filter(IsTruePredicate)
            .firstElement()
            .map(ValueConstantMapper(value))
            .toObservable()
    }
}
