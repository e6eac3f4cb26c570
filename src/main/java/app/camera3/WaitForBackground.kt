/*
 * Emits the given SceneSelection once attachedSubject first yields a value that IsTruePredicate
 * accepts. Later values are ignored, and if none passes before the subject completes, nothing is
 * emitted.
 */
package app.camera3

import app.rx2.BaseMviPresenter
import app.rx2.IsTruePredicate
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class WaitForBackground(private val presenter: BaseMviPresenter<*, *, *>) : Function<SceneSelection, ObservableSource<out SceneSelection>> {
    override fun apply(value: SceneSelection): ObservableSource<out SceneSelection> {
        return presenter.attachedSubject.filter(IsTruePredicate).firstElement().map(EmitBackgroundValue(value)).toObservable()
    }
}
