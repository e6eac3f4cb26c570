/*
 * Runs one title pass: the stored CameraData is flatMapped to its project name lookup, the name is
 * formatted into a ConsentTextState, and a failure becomes an Error item.
 */
package app.camera3

import io.reactivex.rxjava3.core.Observable

class ProjectNameFlow(
    private val value: Any,
    private val viewModel: CameraSceneViewModel,
    outer: CameraSceneViewModel
) : io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>> {
    override fun apply(unit: Any): io.reactivex.rxjava3.core.ObservableSource<Any> {
        return Observable.just(value)
            .flatMap(ProjectNameLookup(viewModel))
            .map(TitleFormatter(viewModel))
            .onErrorReturn(ProjectNameErrorMapper(value))
    }
}
