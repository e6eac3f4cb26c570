/*
 * Waits for the first true value on the presenter's attachedSubject, then emits the given value
 * once and completes; if the subject ends without a true value, nothing is emitted.
 */
package app.project.actions

import app.rx2.BaseMviPresenter
import app.rx2.IsTruePredicate
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SelectionReadyWaiter(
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
