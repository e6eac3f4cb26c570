/*
 * Passes every item through unchanged; for a ProjectOpened it also subscribes a side task that
 * waits until the presenter reports attached, then opens scene selection on the main thread.
 */
package app.project.actions

import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SceneSelectHandler(
    private val presenter: BaseMviPresenter<*, *, *>,
    private val editor: ProjectEditorViewModel
) : Function<Any, ObservableSource<Any>> {

    override fun apply(it: Any): ObservableSource<Any> {
        if (it is ProjectOpened) {
            // If viewDisposables is null, this argument is never evaluated, so no navigation
            // occurs.
            presenter.viewDisposables?.add(Observable.just(it)
                    .flatMap(SelectionReadyWaiter(presenter))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SceneSelectNavigator(editor), ErrorLoggingConsumer))
        }
        return Observable.just(it)
    }
}
