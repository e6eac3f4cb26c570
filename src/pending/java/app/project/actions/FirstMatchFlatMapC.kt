/*
 * Waits for the first true from the presenter's attached subject and skips any false. It then
 * emits the given value once via ConstantMapperD.
 */
package app.project.actions

import app.rx2.BaseMviPresenter
import app.rx2.IsTruePredicate
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class FirstMatchFlatMapC(private val presenter: BaseMviPresenter<*, *, *>) : Function<Any, ObservableSource<*>> {
    override fun apply(value: Any) = presenter.attachedSubject.filter(IsTruePredicate).firstElement().map(ConstantMapperD(value)).toObservable()
}
