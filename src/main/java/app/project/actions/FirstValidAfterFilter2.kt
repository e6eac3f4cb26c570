/*
 * Holds back the given value until the presenter's attached subject first emits true, then emits
 * it once and completes. AudioRecordingRouteFunction uses it before navigating.
 */
package app.project.actions

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import app.rx2.BaseMviPresenter
import app.rx2.IsTruePredicate

class FirstValidAfterFilter2(private val presenter: BaseMviPresenter<*, *, *>) :
    Function<Any, ObservableSource<*>> {
    override fun apply(value: Any): ObservableSource<*> {
        return presenter.attachedSubject
            .filter(IsTruePredicate)
            .firstElement()
            .map(ValueReturnMapper2(value))
            .toObservable()
    }
}
