package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ItemToObservable : Function<Any, ObservableSource<Any>> {
    /**
     * The cleared FailureState always comes second, so a failure never remains the latest state.
     */
    override fun apply(it: Any): ObservableSource<Any> {
        // a failure is followed by a cleared failure state
        return if (it is FailureState) Observable.fromIterable(listOf(it, FailureState(null))) else Observable.just(it)
    }
}
