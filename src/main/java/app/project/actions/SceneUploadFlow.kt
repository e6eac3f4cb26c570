/*
 * Runs SceneLoadMapper on the captured source and ignores the trigger value. It casts each result
 * to ProjectEvent and turns any error into FailureState, so the inner stream ends normally.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SceneUploadFlow(private val source: Any, private val viewModel: ProjectEditorViewModel) :
    Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): ObservableSource<*> {
        return Observable.just(source)
            .flatMap(SceneLoadMapper(viewModel))
            .map(CastToResult())
            .onErrorReturn(SceneErrorMapper(source))
    }
}
