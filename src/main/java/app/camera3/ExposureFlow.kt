/*
 * Runs the toggle pass and ignores its argument: the stored value is flatMapped to merged
 * record-start and stop toggles, each is cast to SceneEventBase, and a failure becomes an Error
 * item.
 */
package app.camera3

import io.reactivex.rxjava3.core.Observable

class ExposureFlow(
    private val value: Any,
    private val viewModel: CameraSceneViewModel
) : io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>> {
    override fun apply(unit: Any): io.reactivex.rxjava3.core.ObservableSource<Any> { return Observable.just(value)
        .flatMap(ExposureStep(viewModel))
        .map(OptionalCastMapper())
        .onErrorReturn(ExposureErrorMapper(value)) }
}
