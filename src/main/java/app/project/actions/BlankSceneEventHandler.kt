/*
 * Passes every event through unchanged and, for a SceneSelected event, also schedules navigation
 * to the new blank-scene screen for that event's scene. The side chain waits until the presenter's
 * attachedSubject reports the view attached, then switches to the Android main thread and
 * navigates, with errors going to ErrorLoggingConsumer. Its subscription is held in the
 * presenter's viewDisposables, so disposing those cancels a navigation still waiting for
 * attachment.
 */
package app.project.actions

import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class BlankSceneEventHandler(
    private val presenter: BaseMviPresenter<*, *, *>,
    private val viewModel: ProjectEditorViewModel
) : Function<Any, Observable<Any>> {

    override fun apply(it: Any): Observable<Any> {
        if (it is SceneSelected) {
            // If viewDisposables returns null, nothing is subscribed, so no navigation happens.
            presenter.viewDisposables?.add(
                Observable.just(it)
                    .flatMap(AwaitFirstReadyEmitter(presenter))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { result ->
                            val camera = result as SceneSelected
                            viewModel.navigator.state.navigate(
                                ProjectFragmentDirections.toNewBlankScene(camera.scene)
                            )
                        },
                        ErrorLoggingConsumer
                    )
            )
        }
        // Every input, SceneSelected or not, is emitted unchanged at once; the navigation above
        // runs later on its own subscription.
        return Observable.just(it)
    }

    // Passes the value on once the view is attached.
    private class AwaitFirstReadyEmitter(
        private val presenter: BaseMviPresenter<*, *, *>
    ) : Function<Any, Observable<Any>> {
        /**
         * firstElement takes only the first true, so re-attaching later does not navigate again.
         */
        override fun apply(value: Any): Observable<Any> =
            presenter.attachedSubject
                .filter(IsTruePredicate)
                .firstElement()
                .map { _ -> value }
                .toObservable()
    }

}
