/*
 * Passes every emission through unchanged while, for a ProjectOpened, scheduling navigation to the
 * render preview screen for that project's id. The navigation waits for the presenter's
 * attachedSubject to emit true, runs on the Android main thread, and its subscription is added to
 * the presenter's viewDisposables.
 */
package app.project.actions

import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import app.rx2.BaseMviPresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class RenderPreviewClickHandler(
    private val presenter: BaseMviPresenter<*, *, *>,
    private val projectFragment: ProjectEditorViewModel,
) : Function<Any, ObservableSource<Any>> {

    override fun apply(state: Any): ObservableSource<Any> {
        if (state is ProjectOpened) {
            // With a null viewDisposables, the safe call skips subscribing entirely and no
            // navigation is scheduled.
            presenter.viewDisposables?.add(
                Observable.just(state)
                    .flatMap {
                        // Delays the project state until attachedSubject first emits true; only
                        // that first true is used.
                        presenter.attachedSubject
                            .filter(IsTruePredicate).firstElement().map { state }
                            .toObservable()
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            val payload = (it as ProjectOpened)
                            // Passes only the project's id to the destination; failures here are
                            // handled by ErrorLoggingConsumer.
                            projectFragment.navigator.state.navigate(
                                ProjectFragmentDirections.actionProjectFragmentToRenderPreviewFragment(payload.project.id),
                            )
                        },
                        ErrorLoggingConsumer,
                    ),
            )
        }
        // The input is always returned as-is, whatever its type.
        return Observable.just(state)
    }
}
