/*
 * Passes every item through unchanged. For DisclaimerShown items it also starts a side chain that
 * waits until the presenter reports attachment, then shows the disclaimer dialog on the main
 * thread.
 */
package app.project.actions

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer

class DisclaimerTrigger(private val presenter: BaseMviPresenter<*, *, *>, private val fragment: ProjectEditorViewModel) :
    Function<Any, ObservableSource<Any>> {
    override fun apply(it: Any): ObservableSource<Any> {
        if (it is DisclaimerShown) {
            // If viewDisposables is null, the safe call skips subscribing altogether.
            presenter.viewDisposables?.add(
                Observable.just(it)
                    .flatMap(FirstTruthyGateB(presenter))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(DisclaimerNavigator(fragment), ErrorLoggingConsumer),
            )
        }
        return Observable.just(it)
    }
}
