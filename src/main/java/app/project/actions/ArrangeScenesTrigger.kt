/*
 * Passes every item through unchanged. For SceneProjectState items only, it also starts a side
 * chain that waits for the presenter to report attachment, switches to the main thread and opens
 * the scene options sheet.
 */
package app.project.actions

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer

class ArrangeScenesTrigger(private val presenter: BaseMviPresenter<*, *, *>, private val fragment: ProjectEditorViewModel) : Function<Any, ObservableSource<Any>> {
    override fun apply(it: Any): ObservableSource<Any> {
        if (it is SceneProjectState) {
            // When viewDisposables is null, the safe call skips its argument too, so nothing
            // subscribes and no navigation happens.
            presenter.viewDisposables?.add(
                Observable.just(it)
                    .flatMap(FirstTruthyGate(presenter))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ArrangeScenesNavigator(fragment), ErrorLoggingConsumer),
            )
        }
        return Observable.just(it)
    }
}
