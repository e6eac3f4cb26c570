/*
 * Emits the given Idle once attachedSubject first yields a value that IsTruePredicate accepts.
 * Later values are ignored, and if none passes before completion, nothing is emitted.
 */
package app.camera3

import app.rx2.BaseMviPresenter
import app.rx2.IsTruePredicate
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class WaitForFlash(private val presenter: BaseMviPresenter<*, *, *>) : Function<Idle, ObservableSource<out Idle>> {
    override fun apply(value: Idle): ObservableSource<out Idle> {
        return presenter.attachedSubject.filter(IsTruePredicate).firstElement().map(EmitFlashValue(value)).toObservable()
    }
}
