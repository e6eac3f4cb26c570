/*
 * Starts the view model's custom camera when called; the Callable returns Unit.
 */
package app.camera3

import kotlin.Unit

internal class StartCameraTask(
    private val viewModel: CameraSceneViewModel
) : java.util.concurrent.Callable<Unit> {
    fun startCamera() {
        val customCamera = viewModel.customCamera
        customCamera.start()
    }

    override fun call() {
        startCamera()
    }
}
