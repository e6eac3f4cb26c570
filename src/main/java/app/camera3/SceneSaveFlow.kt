/*
 * Runs the same name lookup and title formatting as the project-name pass for the stored value,
 * but maps any failure through SceneErrorMapper into an Error item.
 */
package app.camera3

import io.reactivex.rxjava3.core.Observable

class SceneSaveFlow(
    private val value: Any,
    private val viewModel: CameraSceneViewModel,
    outer: CameraSceneViewModel
) : io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>> {
    override fun apply(unit: Any): io.reactivex.rxjava3.core.ObservableSource<Any> {
        return Observable.just(value)
            .flatMap(ProjectNameLookup(viewModel))
            .map(TitleFormatter(viewModel))
            .onErrorReturn(SceneErrorMapper(value))
    }
}
