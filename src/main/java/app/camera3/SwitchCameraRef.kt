package app.camera3

import io.reactivex.rxjava3.core.Observable

internal class SwitchCameraRef : (CameraStateSource) -> Observable<*> {
    fun switchCamera2(p0: CameraStateSource): Observable<*> {
        return p0.cameraEvents()
    }

    override fun invoke(p0: CameraStateSource): Observable<*> {
        return switchCamera2(p0)
    }

    /**
     * One shared stateless instance that calls switchCamera on the given source.
     */
    companion object {
        val instance: app.camera3.SwitchCameraRef = app.camera3.SwitchCameraRef()
    }
}
