/*
 * Passes every upstream item on unchanged. For a DisclaimerEvent, it also starts a separate
 * subscription. That subscription runs the event through SceneGatedFlow and hands its output to
 * NavigateToDisclaimerConsumer on the Android main thread. Errors go to ErrorLoggingConsumer.
 */
package app.fenvotra

import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class DisclaimerNavigationFunction(
    private val presenter: BaseMviPresenter<*, *, *>,
    private val viewModel: SceneEditorViewModel
) : Function<Any, ObservableSource<Any>> {
    override fun apply(it: Any): ObservableSource<Any> {
        if (it is DisclaimerEvent) {
            // When viewDisposables is null, the safe call skips its argument entirely, so no
            // subscription is made and no navigation happens. Otherwise the subscription is tied
            // to the presenter's view disposables.
            presenter.viewDisposables?.add(
                Observable.just(it)
                    .flatMap(SceneGatedFlow(presenter))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        NavigateToDisclaimerConsumer(viewModel),
                        ErrorLoggingConsumer
                    ))
        }
        return Observable.just(it)
    }
}
