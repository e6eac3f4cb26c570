/*
 * Waits for the presenter's attachedSubject to emit true, then emits the given value once and
 * completes; false emissions are skipped, and if the subject completes first nothing is emitted.
 */
package app.project.actions

import app.rx2.BaseMviPresenter
import app.rx2.IsTruePredicate
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class FirstTrueFilter(private val presenter: BaseMviPresenter<*, *, *>) : Function<Any, ObservableSource<*>> {
    override fun apply(value: Any): ObservableSource<*> = presenter.attachedSubject
            .filter(IsTruePredicate)
            .firstElement()
            .map(BoolToValueMapper(value))
            .toObservable()
}
