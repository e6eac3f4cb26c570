/*
 * Passes each item on unchanged. For a SceneProjectState it also starts a side subscription that
 * waits for the presenter's attached subject to report true and then opens the recovery screen on
 * the main thread.
 */
package app.project.actions

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer


class RecoveryRouteFunction(
    private val presenter: BaseMviPresenter<*, *, *>,
    private val fragment: ProjectEditorViewModel
) : Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): ObservableSource<*> {
        if (it is SceneProjectState) {
            // If viewDisposables is null, the safe call skips its argument, so no subscription is
            // made and no navigation happens.
            presenter.viewDisposables?.add(Observable.just(it)
                .flatMap(FirstValidAfterFilter(presenter))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RecoveryNavigator(fragment), ErrorLoggingConsumer))
        }
        // Returned whether or not navigation was scheduled, so the main stream is unaffected.
        return Observable.just(it)
    }
}
