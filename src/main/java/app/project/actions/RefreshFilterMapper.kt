/*
 * Waits for the presenter's attached subject to emit true, then emits one item built by
 * ValueConstantMapper from the input value and completes.
 */
package app.project.actions

import app.rx2.BaseMviPresenter
import app.rx2.IsTruePredicate
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class RefreshFilterMapper constructor(
    private val presenter: BaseMviPresenter<*, *, *>
) : Function<Any, ObservableSource<Any>> {

    override fun apply(value: Any): ObservableSource<Any> {
        // If the subject never emits true, nothing is emitted and the stream stays open.
        return presenter
            .attachedSubject
            .filter(IsTruePredicate)
            .firstElement()
            .map(ValueConstantMapper(value))
            .toObservable()
    }
}
