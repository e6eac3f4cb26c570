/*
 * Returns the custom camera to exposure compensation 0 and zoom 0 when called, run as a Callable.
 */
package app.camera3

import kotlin.Unit

internal class ResetCameraTask(
    private val viewModel: CameraSceneViewModel
) : java.util.concurrent.Callable<Unit> {
    fun resetCamera() {
        val customCamera = viewModel.customCamera
        customCamera.setExposureCompensation(0)
        viewModel.customCamera.setZoom(0f)
    }

    override fun call() {
        resetCamera()
    }
}
