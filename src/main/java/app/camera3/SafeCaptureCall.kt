/*
 * Runs StopCameraTask for each incoming Unit and reports Idle on success or an Error carrying the
 * throwable on failure, so a failure arrives as a value rather than ending the stream.
 */
package app.camera3

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SafeCaptureCall(private val data: Unit, private val viewModel: CameraSceneViewModel) : Function<Unit, ObservableSource<out Any>> {
    override fun apply(unit: Unit): ObservableSource<out Any> {
        return Observable.just(data).flatMap(OpenCameraFromCallable(viewModel)).map(ReturnCaptureDone()).onErrorReturn(WrapCaptureError(data))
    }
}
