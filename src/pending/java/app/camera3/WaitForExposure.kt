package app.camera3

import app.rx2.BaseMviPresenter
import app.rx2.IsTruePredicate
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Delays an Idle result until the presenter reports that the view is attached.
 */
class WaitForExposure(private val presenter: BaseMviPresenter) : Function<Result.Idle, ObservableSource<out Result.Idle>> {
    override fun apply(value: Result.Idle): ObservableSource<out Result.Idle> {
        // firstElement emits at most once. If the subject completes without a true value, nothing
        // is emitted.
        return presenter.getAttachedSubject().filter(IsTruePredicate.instance).firstElement().map(EmitExposureValue(value)).toObservable()
    }
}
