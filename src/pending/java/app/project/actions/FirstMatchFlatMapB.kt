/*
 * Delays a value until the attached subject delivers its first true, then emits the value once
 * through ConstantMapperC and completes.
 */
package app.project.actions

import app.rx2.BaseMviPresenter
import app.rx2.IsTruePredicate
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class FirstMatchFlatMapB(private val presenter: BaseMviPresenter<*, *, *>) : Function<Any, ObservableSource<*>> {
    override fun apply(value: Any) = presenter.attachedSubject.filter(IsTruePredicate).firstElement().map(ConstantMapperC(value)).toObservable()
}
