/*
 * Passes every action on unchanged as a one-item Observable. A ChangeSceneName action also starts
 * a side subscription: it waits for the presenter's attached signal, switches to the Android main
 * thread and navigates to the trim screen.
 */
package app.fenvotra

import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ActionDispatchFunction(
    private val presenter: BaseMviPresenter<*, *, *>,
    private val viewModel: SceneEditorViewModel
) : Function<Any, ObservableSource<*>> {
    override fun apply(valueObject: Any): ObservableSource<*> {
        when (valueObject) {
            is ChangeSceneName -> {
                // The subscription is added to viewDisposables. If that set is null, the
                // navigation never runs, but the action is still returned below.
                presenter.viewDisposables
                    ?.add(Observable.just(valueObject as Any)
                        .flatMap(WaitForFilteredFunction(presenter))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            (TrimNavigationConsumer(viewModel)),
                            ErrorLoggingConsumer
                        )
                    )
            }
        }
        return Observable.just(valueObject)
    }
}
