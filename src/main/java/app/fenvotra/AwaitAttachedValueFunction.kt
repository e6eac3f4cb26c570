/*
 * Wraps any value in an observable that emits that same value once the presenter's attachedSubject
 * first passes IsTruePredicate, and then completes.
 */
package app.fenvotra

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import app.rx2.BaseMviPresenter
import app.rx2.IsTruePredicate

internal class AwaitAttachedValueFunction(
    private val presenter: BaseMviPresenter<*, *, *>
) : Function<Any, ObservableSource<Any>> {

    /**
     * firstElement stops at the first match, so the value is emitted at most once; if
     * attachedSubject completes before a match, nothing is emitted.
     */
    override fun apply(value: Any): ObservableSource<Any> {
        return presenter.attachedSubject
            .filter(IsTruePredicate)
            .firstElement()
            .map(ReturnValueFunction(value))
            .toObservable()
    }

    private class ReturnValueFunction(
        private val value: Any
    ) : Function<Boolean, Any> {

        override fun apply(t: Boolean): Any = value
    }
}
