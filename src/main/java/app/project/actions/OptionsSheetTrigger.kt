/*
 * Side-effect step in an item stream: a SceneProjectState starts a separate subscription that
 * waits on OptionsAvailabilityCheck, then opens the options sheet on the main thread.
 */
package app.project.actions

import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class OptionsSheetTrigger(
        private val presenter: BaseMviPresenter<*, *, *>,
        private val viewModel: ProjectEditorViewModel
) : Function<Any, ObservableSource<Any>> {

    override fun apply(it: Any): ObservableSource<Any> {
        if (it is SceneProjectState) {
            // With the safe call, a null viewDisposables means the chain is neither built nor
            // subscribed; otherwise the subscription is kept there and its errors go to
            // ErrorLoggingConsumer.
            presenter.viewDisposables?.add(Observable.just(it)
                    .flatMap(OptionsAvailabilityCheck(presenter))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(OptionsSheetConsumer(viewModel), ErrorLoggingConsumer))
        }
        // Every item, matched or not, continues downstream unchanged.
        return Observable.just(it)
    }

}
