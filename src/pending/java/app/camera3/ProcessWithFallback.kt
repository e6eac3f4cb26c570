package app.camera3

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Wraps one load of the virtual background in its own stream, so a failure is reported as a result
 * value instead of ending the outer stream.
 */
class ProcessWithFallback(private val data: Action.LoadVirtualBackground, private val viewModel: CameraSceneViewModel) : Function<Action.LoadVirtualBackground, ObservableSource<out SceneEventBase>> {
    override fun apply(action: Action.LoadVirtualBackground): ObservableSource<out SceneEventBase> {
        // Starts from the constructor's data; the action argument passed in is not read.
        return Observable.just(data)
            .flatMap(CameraDataToLoadFunction(viewModel))
            .map(UnitToActionFunction())
            .onErrorReturn(ThrowableToErrorFunction(data))
    }
}
