/*
 * Performs the same wait as SelectionReadyWaiter for ProjectSelectedHandler: the value is emitted
 * once attachedSubject first yields true, and firstElement ignores later true values.
 */
package app.project.actions

import app.rx2.BaseMviPresenter
import app.rx2.IsTruePredicate
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ValueAfterReady(
    private val presenter: BaseMviPresenter<*, *, *>
) : Function<Any, ObservableSource<Any>> {

    override fun apply(value: Any): ObservableSource<Any> {
        return presenter.attachedSubject
            .filter(IsTruePredicate)
            .firstElement()
            .map(ValueConstantMapper(value))
            .toObservable()
    }
}
