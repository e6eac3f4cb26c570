/*
 * Passes every emission through unchanged while, for a DismissedState, scheduling navigation to
 * the options bottom sheet with the project option set. The navigation waits until the presenter's
 * attachedSubject emits true, then runs on the Android main thread, and its subscription is added
 * to the presenter's viewDisposables.
 */
package app.project.actions

import app.injection.AppResources.BottomSheetDestinations
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import app.rx2.BaseMviPresenter
import blog.selmetec.android.features.options.OptionData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class OptionsClickHandler(
    private val presenter: BaseMviPresenter<*, *, *>,
    private val projectFragment: ProjectEditorViewModel,
) : Function<Any, ObservableSource<Any>> {

    override fun apply(state: Any): ObservableSource<Any> {
        if (state is DismissedState) {
            // If viewDisposables is null, the safe call skips the whole argument, so no
            // subscription is made and no navigation happens.
            presenter.viewDisposables?.add(
                Observable.just(state)
                    .flatMap {
                        // Holds the dismissed state until the first true value from
                        // attachedSubject; if true never arrives, the navigation never runs.
                        presenter.attachedSubject
                            .filter(IsTruePredicate).firstElement().map { state }
                            .toObservable()
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            val payload = (it as DismissedState)
                            // Navigates from the main thread because of the observeOn above;
                            // errors in this chain go to ErrorLoggingConsumer and do not reach the
                            // returned stream.
                            projectFragment.navigator.state.navigate(
                                ProjectFragmentDirections.actionProjectFragmentToOptionsDialogFragment(
                                    BottomSheetDestinations.OPTIONS,
                                    OptionData.projectOptions(),
                                ),
                            )
                        },
                        ErrorLoggingConsumer,
                    ),
            )
        }
        // Returned for every input, so downstream sees the same value whether or not navigation
        // was scheduled.
        return Observable.just(state)
    }
}
