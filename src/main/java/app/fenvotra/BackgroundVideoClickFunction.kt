/*
 * Returns each input unchanged and, when it is an EditSceneEvent, also subscribes a separate chain
 * that opens the background-video screen. That chain holds the event until the presenter's
 * attachedSubject yields a value passing IsTruePredicate, then moves to the Android main thread.
 * There it navigates with BackgroundVideoData built from the scene and the project orientation.
 * Any error there is handed to ErrorLoggingConsumer instead of the returned observable.
 */
package app.fenvotra

import blog.selmetec.android.features.main.projects.addscene.backgroundvideo.BackgroundVideoData
import blog.selmetec.data.entity.common.Orientation
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate

internal class BackgroundVideoClickFunction(
    private val presenter: BaseMviPresenter<*, *, *>,
    private val viewModel: SceneEditorViewModel
) : Function<Any, ObservableSource<Any>> {

    override fun apply(it: Any): ObservableSource<Any> {
        val event = it
        if (event is EditSceneEvent) {
            // When viewDisposables is null, the argument to add is skipped entirely, so this event
            // triggers no navigation.
            presenter.viewDisposables?.add(
                Observable.just(event)
                    .flatMap(AwaitFirstValueFunction(presenter))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        OpenBackgroundVideoConsumer(viewModel),
                        ErrorLoggingConsumer
                    )
            )
        }
        // The outer stream always gets the input back as a single item, whatever type it is.
        return Observable.just(it)
    }

    /**
     * Delays the value until attachedSubject first passes IsTruePredicate, emitting at most one
     * item.
     */
    private class AwaitFirstValueFunction(
        private val presenter: BaseMviPresenter<*, *, *>
    ) : Function<Any, ObservableSource<Any>> {

        override fun apply(value: Any): ObservableSource<Any> {
            return presenter.attachedSubject
                .filter(IsTruePredicate)
                .firstElement()
                .map(ReturnValueFunction(value))
                .toObservable()
        }

        private class ReturnValueFunction(
            private val value: Any
        ) : Function<Boolean, Any> {

            override fun apply(t: Boolean): Any = value
        }
    }

    private class OpenBackgroundVideoConsumer(
        private val viewModel: SceneEditorViewModel
    ) : Consumer<Any> {

        override fun accept(it: Any) {
            // The cast is safe here because apply subscribes this consumer only for EditSceneEvent
            // inputs.
            val event = it as EditSceneEvent
            // A missing project orientation becomes LANDSCAPE, and isUpdate is always true.
            viewModel.navigator.getState().navigate(
                FenvoTraFragmentDirections.toBackgroundVideoAction(
                    data = BackgroundVideoData(
                        scene = event.scene,
                        orientation = event.project.orientation ?: Orientation.LANDSCAPE,
                        isUpdate = true
                    )
                )
            )
        }
    }
}
