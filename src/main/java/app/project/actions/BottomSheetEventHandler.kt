/*
 * Passes every event through unchanged and, for SceneFlagsChanged, also opens the scene options
 * bottom sheet once the view is attached. The side chain waits for the presenter's attachedSubject
 * to emit true, moves to the Android main thread, builds the sheet's option data from the event
 * and navigates, with errors logged by ErrorLoggingConsumer. The subscription lives in
 * viewDisposables, so disposing them drops a navigation that is still pending.
 */
package app.project.actions

import app.injection.AppResources
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class BottomSheetEventHandler(
    private val presenter: BaseMviPresenter<*, *, *>,
    private val viewModel: ProjectEditorViewModel
) : Function<Any, Observable<Any>> {

    override fun apply(it: Any): Observable<Any> {
        if (it is SceneFlagsChanged) {
            // If viewDisposables returns null, the chain is never built or subscribed, so no
            // navigation happens.
            presenter.viewDisposables?.add(
                Observable.just(it)
                    .flatMap(AwaitFirstReadyEmitter(presenter))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { result ->
                            val camera = result as SceneFlagsChanged
                            // The event's enabled flag is passed as visibility and its visible
                            // flag as frozen, alongside the view model's context and the event's
                            // scene.
                            viewModel.navigator.state.navigate(
                                ProjectFragmentDirections.toBottomSheetOptions(
                                    AppResources.SCENE_OPTIONS,
                                    BottomSheetOptionData.sceneOptions(
                                        context = viewModel.context,
                                        visibility = camera.enabled,
                                        scene = camera.scene,
                                        frozen = camera.visible
                                    )
                                )
                            )
                        },
                        ErrorLoggingConsumer
                    )
            )
        }
        // The event is emitted unchanged right away, before any navigation from the side chain.
        return Observable.just(it)
    }

    // Passes the value on once the view is attached.
    private class AwaitFirstReadyEmitter(
        private val presenter: BaseMviPresenter<*, *, *>
    ) : Function<Any, Observable<Any>> {
        /**
         * firstElement takes only the first true, so a later re-attach does not navigate again; if
         * attachedSubject ends without a true, nothing is emitted and no navigation happens.
         */
        override fun apply(value: Any): Observable<Any> =
            presenter.attachedSubject
                .filter(IsTruePredicate)
                .firstElement()
                .map { _ -> value }
                .toObservable()
    }

}
