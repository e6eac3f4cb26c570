/*
 * Holds back a value until the presenter's attachedSubject emits true. Only the first true counts
 * and it goes through ValueConstantMapper built from the value; if the subject completes without a
 * true, nothing is emitted.
 */
package app.project.actions

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import app.rx2.BaseMviPresenter
import app.rx2.IsTruePredicate

class FirstTruthyGate(private val presenter: BaseMviPresenter<*, *, *>) : Function<Any, ObservableSource<Any>> {
    override fun apply(value: Any): ObservableSource<Any> {
        return presenter.attachedSubject
            .filter(IsTruePredicate)
            .firstElement()
            .map(ValueConstantMapper(value))
            .toObservable()
    }
}
