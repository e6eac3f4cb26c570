/*
 * Passes every item through unchanged. For a ProjectDeleted item it also starts a side stream that
 * waits until the presenter reports attached, then opens the project input sheet on the main
 * thread.
 */
package app.project.actions

import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class TemplateSheetHandler(private val presenter: BaseMviPresenter<*, *, *>, private val fragment: ProjectEditorViewModel) : Function<Any, ObservableSource<*>> {
    override fun apply(item: Any): ObservableSource<*> {
        if (item is ProjectDeleted) {
            // Disposing viewDisposables cancels a pending wait. When viewDisposables is null, the
            // subscription is never created.
            presenter.viewDisposables?.add(
                Observable.just(item).flatMap(TemplateFirstMatchFlatMap(presenter)).observeOn(
                    AndroidSchedulers.mainThread()).subscribe(
                        TemplateSheetConsumer(fragment),
                        ErrorLoggingConsumer
                )
            )
        }
        return Observable.just(item)
    }
}
