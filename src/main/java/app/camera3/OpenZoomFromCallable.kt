/*
 * Replaces the incoming Unit with an Observable that runs SwitchCameraTask only when it is
 * subscribed; an exception the task throws arrives as onError.
 */
package app.camera3

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class OpenZoomFromCallable(private val viewModel: CameraSceneViewModel) : Function<Unit, ObservableSource<Unit>> {
    override fun apply(unit: Unit): ObservableSource<Unit> {
        return Observable.fromCallable(SwitchCameraTask(viewModel))
    }
}
