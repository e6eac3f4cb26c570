/*
 * Passes every item through unchanged. For a RetryState item it also starts a side subscription
 * that waits through RefreshFilterMapper for the presenter to report true and then refreshes the
 * navigator on the main thread. The subscription is added to the presenter's view disposables
 * rather than returned, so the pass-through is not delayed.
 */
package app.project.actions

import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class RefreshOnEventMapper constructor(
    private val presenter: BaseMviPresenter<*, *, *>,
    private val viewModel: ProjectEditorViewModel
) : Function<Any, ObservableSource<Any>> {

    override fun apply(it: Any): ObservableSource<Any> {
        if (it is RetryState) {
            // If viewDisposables is null, the argument is never evaluated, so no subscription is
            // made and no refresh happens. Errors go to ErrorLoggingConsumer and not to the
            // returned stream.
            presenter.viewDisposables?.add(
                Observable.just(it)
                    .flatMap(RefreshFilterMapper(presenter))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ProjectRefreshConsumer(viewModel), ErrorLoggingConsumer)
            )
        }
        return Observable.just(it) // pass through
    }
}
