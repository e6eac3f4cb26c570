/*
 * Runs ProjectLookupFlatMap for the held value and casts each result to ProjectEvent. Any error, a
 * failed cast included, ends this inner stream with one FailureState rather than failing the outer
 * stream.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ProjectRefreshChain(private val value: Any, private val fragment: ProjectEditorViewModel) :
    Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): ObservableSource<*> {
        return Observable.just(value)
            .flatMap(ProjectLookupFlatMap(fragment))
            .map(ValueCastMapper())
            .onErrorReturn(UnitErrorWrapper(value))
    }
}
