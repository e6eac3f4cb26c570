/*
 * Ignores its argument and passes the stored input through SceneJust, then SceneToProjectState
 * with the given ProjectEditorViewModel; errors end the stream with SceneErrorMapper's value.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SceneLoadPipeline(private val input: Any, private val fragment: ProjectEditorViewModel) : Function<Any, ObservableSource<Any>> {
    override fun apply(it: Any): ObservableSource<Any> {
        return Observable.just(input)
            .flatMap(SceneJust())
            .map(SceneToProjectState(fragment))
            .onErrorReturn(SceneErrorMapper(input))
    }
}
