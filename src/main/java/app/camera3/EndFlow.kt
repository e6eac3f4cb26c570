/*
 * Runs one stop pass and ignores its argument: the stored value is flatMapped to the camera's stop
 * stream, each Unit becomes Done.INSTANCE, and any failure becomes a final Error item.
 */
package app.camera3

import io.reactivex.rxjava3.core.Observable

class EndFlow(
    private val value: Any,
    private val viewModel: CameraSceneViewModel
) : io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>> {
    override fun apply(unit: Any): io.reactivex.rxjava3.core.ObservableSource<Any> { return Observable.just(value)
        .flatMap(CameraEndStep(viewModel))
        .map(UnitToObjectMapper())
        .onErrorReturn(EndErrorMapper(value)) }
}
