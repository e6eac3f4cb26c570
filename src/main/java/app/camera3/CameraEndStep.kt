/*
 * Swaps a CameraData item for the custom camera's stop stream, widened to Any so it fits a generic
 * flatMap.
 */
package app.camera3

import blog.selmetec.android.features.main.projects.camera.CameraData

class CameraEndStep(
    private val viewModel: CameraSceneViewModel
) : io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>> {
    override fun apply(value: Any): io.reactivex.rxjava3.core.ObservableSource<Any> {
        // Any other input type throws ClassCastException here, before the camera is touched.
        value as CameraData
        val customCamera = viewModel.customCamera
        return customCamera.stopObservable.cast(Any::class.java) }
}
