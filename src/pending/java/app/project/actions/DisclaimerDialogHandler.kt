/*
 * Passes every item through unchanged. For a DisclaimerShown item it also waits until the
 * presenter's attached subject delivers true, then shows the disclaimer dialog on the main thread.
 */
package app.project.actions

import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class DisclaimerDialogHandler(private val presenter: BaseMviPresenter<*, *, *>, private val fragment: ProjectEditorViewModel) : Function<Any, ObservableSource<*>> {
    override fun apply(item: Any): ObservableSource<*> {
        if (item is DisclaimerShown) {
            // The subscription lives in viewDisposables so view disposal cancels it. When
            // viewDisposables is null, nothing is subscribed.
            val viewDisposables = presenter.viewDisposables
            viewDisposables?.add(Observable.just(item).flatMap(FirstMatchFlatMapB(presenter)).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        DisclaimerDialogConsumer(fragment), ErrorLoggingConsumer))
        }
        return Observable.just(item)
    }
}
