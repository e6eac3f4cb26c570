/*
 * Passes every item through unchanged; for a ProjectOpened it also starts a side subscription that
 * waits until the presenter reports attached, then navigates on the main thread.
 */
package app.project.actions

import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ProjectSelectedHandler(
    private val presenter: BaseMviPresenter<*, *, *>,
    private val editor: ProjectEditorViewModel
) : Function<Any, ObservableSource<Any>> {

    override fun apply(it: Any): ObservableSource<Any> {
        if (it is ProjectOpened) {
            // When viewDisposables is null, the argument is not evaluated, so nothing subscribes
            // and no navigation happens.
            presenter.viewDisposables?.add(Observable.just(it)
                    .flatMap(ValueAfterReady(presenter))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ProjectSelectedNavigator(editor), ErrorLoggingConsumer))
        }
        return Observable.just(it)
    }
}
