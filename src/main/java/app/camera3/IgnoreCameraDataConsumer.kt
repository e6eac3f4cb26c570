/*
 * Maps any CameraData to Unit and discards its content, so a stream of camera data becomes a
 * stream of bare signals.
 */
package app.camera3

import blog.selmetec.android.features.main.projects.camera.CameraData
import io.reactivex.rxjava3.functions.Function

internal object IgnoreCameraDataConsumer : Function<CameraData, Unit> {
    fun ignoreCameraData(cameraData: CameraData) { }

    override fun apply(cameraData: CameraData) = ignoreCameraData(cameraData)
}
