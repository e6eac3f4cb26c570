/*
 * Runs the captured input, not the applied item, through SceneToObservableCopy and
 * SceneWithProjectMapperCopy, and replaces any error with SceneErrorMapper's result for that
 * input.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class LoadPipeline(private val input: Any, private val fragment: ProjectEditorViewModel) : Function<Any, ObservableSource<Any>> {
    override fun apply(it: Any): ObservableSource<Any> {
        return Observable.just(input)
            .flatMap(SceneToObservableCopy())
            .map(SceneWithProjectMapperCopy(fragment))
            .onErrorReturn(SceneErrorMapper(input))
    }
}
