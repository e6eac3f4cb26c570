/*
 * Side-effect step in an item stream: a RetryState starts a separate subscription that waits on
 * AwaitFirstMatch, then pops the back stack through ReloadConsumer on the main thread.
 */
package app.project.actions

import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class ReadyStateSubscriber(
        private val presenter: BaseMviPresenter<*, *, *>,
        private val viewModel: ProjectEditorViewModel
) : Function<Any, ObservableSource<Any>> {
    override fun apply(it: Any): ObservableSource<Any> {
        if (it is RetryState) {
            // The safe call skips building and subscribing this chain when viewDisposables is
            // null; otherwise the subscription is stored there, with errors sent to
            // ErrorLoggingConsumer.
            presenter.viewDisposables?.add(Observable.just(it)
                    .flatMap(AwaitFirstMatch(presenter))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ReloadConsumer(viewModel), ErrorLoggingConsumer))
        }
        // Each item is passed on unchanged, whether or not it started the reload.
        return Observable.just(it)
    }

}
