/*
 * Ignores the incoming item and runs the captured value through ProjectLoader, then casts each
 * result to ProjectEvent.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ResultWrapper(private val value: Any,
                               private val viewModel: ProjectEditorViewModel) :
        Function<Any, ObservableSource<Any>> {
    override fun apply(it: Any): ObservableSource<Any> {
        // An error is replaced by one FailureState from ErrorMapper, and the inner stream then
        // ends.
        return Observable.just(value)
                .flatMap(ProjectLoader(viewModel))
                .map(ResultCaster())
                .onErrorReturn(ErrorMapper(value))
    }
}
