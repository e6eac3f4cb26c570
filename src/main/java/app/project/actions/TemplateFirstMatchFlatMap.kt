/*
 * Holds a value until the presenter's attached subject delivers true. It then emits that value
 * once and completes; false emissions are skipped.
 */
package app.project.actions

import app.rx2.BaseMviPresenter
import app.rx2.IsTruePredicate
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class TemplateFirstMatchFlatMap(private val presenter: BaseMviPresenter<*, *, *>) : Function<Any, ObservableSource<*>> {
    override fun apply(value: Any) = presenter.attachedSubject.filter(IsTruePredicate).firstElement().map(TemplateConstantMapper(value)).toObservable()
}
