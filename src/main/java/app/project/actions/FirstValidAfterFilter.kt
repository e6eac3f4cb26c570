/*
 * RecoveryRouteFunction uses this to hold back a navigation value until the view is ready.
 */
package app.project.actions

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import app.rx2.BaseMviPresenter
import app.rx2.IsTruePredicate

// Emits the value once the presenter's subject first reports true.
class FirstValidAfterFilter(private val presenter: BaseMviPresenter<*, *, *>) :
    Function<Any, ObservableSource<*>> {
    override fun apply(value: Any): ObservableSource<*> {
        // firstElement stops after the first true, so the value is emitted at most once. If the
        // subject completes without a true, nothing is emitted.
        return presenter.attachedSubject
            .filter(IsTruePredicate)
            .firstElement()
            .map(ValueReturnMapper(value))
            .toObservable()
    }
}
