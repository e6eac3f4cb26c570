/*
 * Delays an item until presenter.attachedSubject emits a value accepted by IsTruePredicate, then
 * emits the item once via OptionsValueMapper; completes empty if the subject ends first.
 */
package app.project.actions

import app.rx2.BaseMviPresenter
import app.rx2.IsTruePredicate
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class OptionsAvailabilityCheck(private val presenter: BaseMviPresenter<*, *, *>) : Function<Any, ObservableSource<Any>> {
    override fun apply(item: Any): ObservableSource<Any> {
        return presenter.attachedSubject
                .filter(IsTruePredicate)
                .firstElement()
                .map(OptionsValueMapper(item))
                .toObservable()
    }
}
