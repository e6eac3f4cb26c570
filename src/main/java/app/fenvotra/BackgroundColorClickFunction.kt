/*
 * Passes each incoming event on unchanged, and for an EditSceneEvent also starts a side
 * subscription that navigates to the background-color screen. That side chain waits until the
 * presenter's attachedSubject passes IsTruePredicate and then switches to the Android main thread.
 * It then builds BackgroundColorData from the event's scene and the project orientation. Errors in
 * the side chain go to ErrorLoggingConsumer and never reach the returned stream.
 */
package app.fenvotra

import blog.selmetec.android.features.main.projects.addscene.backgroundcolor.BackgroundColorData
import blog.selmetec.data.entity.common.Orientation
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate

internal class BackgroundColorClickFunction(
    private val presenter: BaseMviPresenter<*, *, *>,
    private val viewModel: SceneEditorViewModel
) : Function<Any, ObservableSource<Any>> {

    override fun apply(it: Any): ObservableSource<Any> {
        val event = it
        if (event is EditSceneEvent) {
            // With a safe call, a null viewDisposables skips evaluating the argument, so no
            // subscription is made and no navigation happens for that event.
            presenter.viewDisposables?.add(
                Observable.just(event)
                    .flatMap(AwaitFirstValueFunction(presenter))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        OpenBackgroundColorConsumer(viewModel),
                        ErrorLoggingConsumer
                    )
            )
        }
        // The input is returned for every item, whether or not navigation was scheduled, so the
        // outer stream's items are left as they are.
        return Observable.just(it)
    }

    /**
     * Holds the value until attachedSubject first passes IsTruePredicate and emits it at most
     * once, the same way AwaitAttachedValueFunction does.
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

    private class OpenBackgroundColorConsumer(
        private val viewModel: SceneEditorViewModel
    ) : Consumer<Any> {

        override fun accept(it: Any) {
            // The cast holds because apply only feeds EditSceneEvent values into this chain.
            val event = it as EditSceneEvent
            // A null project orientation falls back to LANDSCAPE, and isUpdate is always true on
            // this path.
            viewModel.navigator.getState().navigate(
                FenvoTraFragmentDirections.toBackgroundColorAction(
                    data = BackgroundColorData(
                        scene = event.scene,
                        orientation = event.project.orientation ?: Orientation.LANDSCAPE,
                        isUpdate = true
                    )
                )
            )
        }
    }
}
