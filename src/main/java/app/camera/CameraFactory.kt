package app.camera

/**
 * Gives the camera API to use: camera2 when the device passed the camera2 check, else camera1.
 */
interface CameraFactory {
    fun selectCameraApi(useCamera2: Boolean): CustomCamera
}
