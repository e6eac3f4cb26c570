/*
 * Ignores the incoming action and sends the stored data through CameraDataToLoadFunction and then
 * UnitToActionFunction. A failure becomes a value from ThrowableToErrorFunction instead of an
 * error that would end the stream.
 */
package app.camera3

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ProcessWithFallback(private val data: Any, private val viewModel: CameraSceneViewModel) : Function<Any, ObservableSource<out Any>> {
    override fun apply(action: Any): ObservableSource<out Any> {
        return Observable.just(data)
            .flatMap(CameraSceneViewModel.CameraDataToLoadFunction(viewModel))
            .map(CameraSceneViewModel.UnitToActionFunction())
            .onErrorReturn(CameraSceneViewModel.ThrowableToErrorFunction(data))
    }
}
