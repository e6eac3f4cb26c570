/*
 * Function object that picks the camera event stream from a CameraStateSource; callers can reuse
 * the single companion instance.
 */
package app.camera3

import io.reactivex.rxjava3.core.Observable

internal class SwitchCameraRef : (CameraStateSource) -> Observable<*> {
    fun switchCamera2(events: CameraStateSource): Observable<*> {
        return events.cameraEvents()
    }

    override fun invoke(events: CameraStateSource): Observable<*> {
        return switchCamera2(events)
    }

    companion object {
        val instance: app.camera3.SwitchCameraRef = app.camera3.SwitchCameraRef()
    }
}
