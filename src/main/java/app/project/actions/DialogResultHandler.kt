/*
 * Passes every item through unchanged. For a CancelledState it also starts a side stream that
 * waits until the presenter's attached subject delivers true, then opens the options screen on the
 * main thread.
 */
package app.project.actions

import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class DialogResultHandler(private val presenter: BaseMviPresenter<*, *, *>, private val fragment: ProjectEditorViewModel) :
    Function<Any, ObservableSource<*>> {

    override fun apply(item: Any): ObservableSource<*> {
        if (item is CancelledState) {
            val viewDisposables = presenter.viewDisposables
            // The side subscription is added to viewDisposables, so disposing the view cancels a
            // pending wait. When viewDisposables is null, nothing is subscribed.
            viewDisposables?.add(
                Observable.just(item).flatMap(FirstMatchFlatMap(presenter)).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    ProjectDialogOptionsConsumer(fragment), ErrorLoggingConsumer
                )
            )
        }
        return Observable.just(item)
    }
}
