package app.project.actions

import app.rx2.BaseMviPresenter
import app.rx2.IsTruePredicate
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * firstElement takes only the first match, so each value is passed on at most once.
 */
class FirstMatchFlatMap(private val presenter: BaseMviPresenter<*, *, *>) : Function<Any, ObservableSource<*>> {
    // passes the value on once the presenter's attached subject emits true
    override fun apply(value: Any) = presenter.attachedSubject.filter(IsTruePredicate).firstElement().map(ValueConstantMapper(value)).toObservable()
}
