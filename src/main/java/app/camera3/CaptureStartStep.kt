/*
 * Swaps a CameraData item for the custom camera's saved-file stream, widened to Any for a generic
 * flatMap.
 */
package app.camera3

class CaptureStartStep(
    private val viewModel: CameraSceneViewModel
) : io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>> {
    override fun apply(value: Any): io.reactivex.rxjava3.core.ObservableSource<Any> {
        // Non-CameraData input throws ClassCastException; data is not used further.
        val data = value as blog.selmetec.android.features.main.projects.camera.CameraData
        val customCamera = viewModel.customCamera
        return customCamera.savedFileObservable.cast(Any::class.java) }
}
