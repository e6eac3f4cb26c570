/*
 * For an EditSceneEvent, schedules navigation to the background-image screen alongside the stream,
 * and returns every input item unchanged. The scheduled chain first waits for attachedSubject to
 * pass IsTruePredicate, then observes on the Android main thread. On that thread it fills
 * BackgroundImageData with the event's scene and orientation. Failures in that chain are only
 * logged by ErrorLoggingConsumer and never reach the caller's stream.
 */
package app.fenvotra

import blog.selmetec.android.features.main.projects.addscene.backroundimage.BackgroundImageData
import blog.selmetec.data.entity.common.Orientation
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate

internal class BackgroundImageClickFunction(
    private val presenter: BaseMviPresenter<*, *, *>,
    private val viewModel: SceneEditorViewModel
) : Function<Any, ObservableSource<Any>> {

    override fun apply(it: Any): ObservableSource<Any> {
        val event = it
        if (event is EditSceneEvent) {
            // If viewDisposables is null, the safe call does not evaluate the Observable argument
            // at all, so the navigation subscription is never created.
            presenter.viewDisposables?.add(
                Observable.just(event)
                    .flatMap(AwaitFirstValueFunction(presenter))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        OpenBackgroundImageConsumer(viewModel),
                        ErrorLoggingConsumer
                    )
            )
        }
        // Every item is re-emitted once, including non-EditSceneEvent items, which take no other
        // action.
        return Observable.just(it)
    }

    /**
     * Emits the given value once, after the first true value from attachedSubject; if the subject
     * completes first, it emits nothing.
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

    private class OpenBackgroundImageConsumer(
        private val viewModel: SceneEditorViewModel
    ) : Consumer<Any> {

        override fun accept(it: Any) {
            // Only EditSceneEvent values enter this consumer, because apply checks the type before
            // subscribing.
            val event = it as EditSceneEvent

            // The orientation defaults to LANDSCAPE when the project has none, and isUpdate is
            // fixed to true.
            viewModel.navigator.getState().navigate(
                FenvoTraFragmentDirections.toBackgroundImageAction(
                    data = BackgroundImageData(
                        scene = event.scene,
                        orientation = event.project.orientation ?: Orientation.LANDSCAPE,
                        isUpdate = true
                    )
                )
            )
        }
    }
}
