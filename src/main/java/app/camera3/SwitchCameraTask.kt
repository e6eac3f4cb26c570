/*
 * Switches the view model's custom camera when called; the Callable returns Unit.
 */
package app.camera3

import kotlin.Unit

internal class SwitchCameraTask(
    private val viewModel: CameraSceneViewModel
) : java.util.concurrent.Callable<Unit> {
    fun switchCamera() {
        val customCamera = viewModel.customCamera
        customCamera.switchCamera()
    }

    override fun call() {
        switchCamera()
    }
}
