/*
 * Runs one import pass: the stored Unit is flatMapped to filtered fragment results, each
 * ImportMediaData becomes an ImportMediaEvent, and a failure becomes an Error item.
 */
package app.camera3

import io.reactivex.rxjava3.core.Observable

class ImportFlow(
    private val value: Any,
    private val viewModel: CameraSceneViewModel
) : io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>> {
    override fun apply(unit: Any): io.reactivex.rxjava3.core.ObservableSource<Any> { return Observable.just(value)
        .flatMap(FilterMapStep(viewModel))
        .map(ImportMediaMapper())
        .onErrorReturn(ImportErrorMapper(value)) }
}
