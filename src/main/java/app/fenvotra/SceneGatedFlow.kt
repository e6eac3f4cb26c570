/*
 * Gates a value on the presenter's attach signal, as an RxJava flatMap function whose output holds
 * at most one item. The mapper drops the boolean, so only the captured value goes downstream.
 */
package app.fenvotra

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import app.rx2.BaseMviPresenter
import app.rx2.IsTruePredicate

class SceneGatedFlow(private val basePresenter: BaseMviPresenter<*, *, *>) : Function<Any, ObservableSource<Any>> {
    // Waits for the presenter's first true attach signal, then emits the value once.
    override fun apply(value: Any): ObservableSource<Any> {
        // If attachedSubject completes without a true, the result completes empty and the value is
        // lost.
        return basePresenter.attachedSubject
            .filter(IsTruePredicate)
            .firstElement()
            .map(CurrentValueMapper(value))
            .toObservable()
    }

    internal class CurrentValueMapper(private val value: Any) : Function<Boolean, Any> {
        override fun apply(attached: Boolean): Any {
            return currentValue(attached)
        }

        fun currentValue(b: Boolean) = value
    }
}
