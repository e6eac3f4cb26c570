package app.project.actions

import app.injection.BottomSheetDestinations
import app.rx2.ErrorLogger
import app.rx2.ReadyStatePredicates
import app.rx2.ViewModelHost
import blog.selmetec.android.features.options.OptionData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Passes every state through unchanged. A DismissedState also opens the project options bottom
 * sheet as a side effect.
 */
class OptionsClickHandler(
    private val presenter: ViewModelHost,
    private val projectFragment: ProjectFragment2,
) : Function<Any, ObservableSource<Any>> {

    override fun apply(state: Any): ObservableSource<Any> {
        if (state is DismissedState) {
            // A safe call on null viewDisposables skips the whole argument, so no subscription and
            // no navigation happen then.
            presenter.viewDisposables?.add(
                Observable.just(state)
                    .flatMap {
                        // Waits for the first ready attach state, so navigation never runs while
                        // the view is detached.
                        presenter.attachedSubject
                            .filter(ReadyStatePredicates.instance).firstElement().map { state }
                            .toObservable()
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            val payload = (it as DismissedState)
                            projectFragment.navigator.navController.navigate(
                                ProjectFragmentDirections.actionProjectFragmentToOptionsDialogFragment(
                                    BottomSheetDestinations.OPTIONS,
                                    OptionData.projectOptions(),
                                ),
                            )
                        },
                        ErrorLogger.instance,
                    ),
            )
        }
        // Returned on both branches, so downstream sees the same state whether or not navigation
        // was queued.
        return Observable.just(state)
    }
}
