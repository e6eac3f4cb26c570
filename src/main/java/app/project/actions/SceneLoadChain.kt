/*
 * Starts SceneFilterChain for the held value and casts each result to ProjectEvent. Any error, a
 * failed cast included, is replaced by SceneErrorMapper's result, and the inner stream then
 * completes.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SceneLoadChain(
    private val value: Any,
    private val fragment: ProjectEditorViewModel
) : Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): ObservableSource<*> {
        return Observable.just(value)
            .flatMap(SceneFilterChain(fragment))
            .map(SceneCastMapper())
            .onErrorReturn(SceneErrorMapper(value))
    }
}
