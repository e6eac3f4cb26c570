/*
 * Maps a CameraData item to toggle events: record starts pass through ToggleOnMapper and stops
 * through ToggleOffMapper.
 */
package app.camera3

import blog.selmetec.android.features.main.projects.camera.CameraData

class ExposureStep(
    private val viewModel: CameraSceneViewModel
) : io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>> {
    override fun apply(value: Any): io.reactivex.rxjava3.core.ObservableSource<Any> {
    value as CameraData

        val customCamera = viewModel.customCamera
        val enabledStream = customCamera.recordStartObservable
            .map(ToggleOnMapper)
        val disabledStream = viewModel.customCamera.stopObservable
            .map(ToggleOffMapper)
        // mergeWith interleaves both sources as they emit, and the result completes only after
        // both sources complete.
        return enabledStream.mergeWith(disabledStream).cast(Any::class.java)
}
}
