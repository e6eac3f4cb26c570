/*
 * Passes every item through unchanged. For a ProjectOpened item it also starts a side subscription
 * that goes through FirstMatchFlatMap and then opens the options dialog on the main thread. The
 * subscription is added to the presenter's view disposables rather than returned, so it does not
 * delay or alter the pass-through.
 */
package app.project.actions

import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class OptionsClickMapper constructor(
    private val presenter: BaseMviPresenter<*, *, *>,
    private val viewModel: ProjectEditorViewModel
) : Function<Any, ObservableSource<Any>> {

    override fun apply(it: Any): ObservableSource<Any> {
        if (it is ProjectOpened) {
            // If viewDisposables is null, the argument is never evaluated, so no subscription is
            // made and the dialog does not open. Errors go to ErrorLoggingConsumer and not to the
            // returned stream.
            presenter.viewDisposables?.add(
                Observable.just(it)
                    .flatMap(FirstMatchFlatMap(presenter))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(OpenOptionsConsumer(viewModel), ErrorLoggingConsumer)
            )
        }
        return Observable.just(it) // pass through
    }
}
