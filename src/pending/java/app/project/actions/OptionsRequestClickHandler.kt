/*
 * Passes every emission through unchanged while, for a CancelledState, scheduling navigation to
 * the request-options bottom sheet. The options are built from the view model's optionsSource when
 * the navigation runs, not when the state arrives. Navigation waits for attachedSubject to emit
 * true, happens on the Android main thread, and its subscription is added to the presenter's
 * viewDisposables.
 */
package app.project.actions

import app.injection.BottomSheetDestinations
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import app.rx2.BaseMviPresenter
import blog.selmetec.android.features.options.OptionData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class OptionsRequestClickHandler(
    private val presenter: BaseMviPresenter<*, *, *>,
    private val projectFragment: ProjectEditorViewModel,
) : Function<Any, ObservableSource<Any>> {

    override fun apply(state: Any): ObservableSource<Any> {
        if (state is CancelledState) {
            // A null viewDisposables skips the whole argument, so nothing is subscribed and the
            // sheet does not open.
            presenter.viewDisposables?.add(
                Observable.just(state)
                    .flatMap {
                        // Holds the cancelled state until the first true from attachedSubject; if
                        // true never arrives, nothing navigates.
                        presenter.attachedSubject
                            .filter(IsTruePredicate).firstElement().map { state }
                            .toObservable()
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            val payload = (it as CancelledState)
                            // Opens the sheet with the OPTIONS_REQUEST destination; errors are
                            // routed to ErrorLoggingConsumer and do not reach the returned stream.
                            projectFragment.navigator.state.navigate(
                                ProjectFragmentDirections.actionProjectFragmentToOptionsDialogFragment(
                                    BottomSheetDestinations.OPTIONS_REQUEST,
                                    OptionData.requestOptions(projectFragment.optionsSource),
                                ),
                            )
                        },
                        ErrorLoggingConsumer,
                    ),
            )
        }
        // The input goes downstream unchanged for every type.
        return Observable.just(state)
    }
}
