/*
 * Ignores its own argument and runs the stored input through ParcelableIdLoader, turning each
 * reloaded Project into ProjectClosed and any error into a FailureState via ParcelableErrorMapper.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ParcelableIdPipeline(
    private val input: Any,
    private val editor: ProjectEditorViewModel
) : Function<Any, ObservableSource<Any>> {

    override fun apply(it: Any): ObservableSource<Any> {
        return Observable.just(input)
            .flatMap(ParcelableIdLoader(editor))
            .map(ProjectToOpenResultMapper())
            .onErrorReturn(ParcelableErrorMapper(input))
    }
}
