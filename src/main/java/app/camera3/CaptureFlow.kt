/*
 * Runs one capture pass and ignores its argument: the stored value is flatMapped to the camera's
 * saved-file stream, each file becomes a SceneFileEvent, and any failure becomes a final Error
 * item.
 */
package app.camera3

import io.reactivex.rxjava3.core.Observable

class CaptureFlow(
    private val value: Any,
    private val viewModel: CameraSceneViewModel,
    outer: CameraSceneViewModel
) : io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>> {
    override fun apply(unit: Any): io.reactivex.rxjava3.core.ObservableSource<Any> {
        return Observable.just(value)
            .flatMap(CaptureStartStep(viewModel))
            .map(CaptureResultMapper(viewModel))
            .onErrorReturn(CaptureErrorMapper(value))
    }
}
