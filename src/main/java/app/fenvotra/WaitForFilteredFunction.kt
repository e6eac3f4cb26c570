/*
 * Holds a value back until the presenter's attached subject yields an item that IsTruePredicate
 * accepts; later items are ignored. If the subject completes first, the result is empty and
 * nothing reaches downstream. Each call subscribes to the subject anew.
 */
package app.fenvotra

import app.rx2.BaseMviPresenter
import app.rx2.IsTruePredicate
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class WaitForFilteredFunction(
    private val presenter: BaseMviPresenter<*, *, *>
) : Function<Any, ObservableSource<*>> {
    override fun apply(value: Any): ObservableSource<*> {
        // Emits the value once the first matching item of attachedSubject() arrives
        return presenter.attachedSubject
            .filter(IsTruePredicate)
            .firstElement()
            .map(ConstantValueMapper(value))
            .toObservable()
    }
}
