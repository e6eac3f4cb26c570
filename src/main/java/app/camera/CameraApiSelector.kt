/*
 * Returns one of two camera implementations given at construction, chosen by the flag.
 */
package app.camera

class CameraApiSelector(
    private val camera1Api: CustomCamera,
    private val camera2Api: CustomCamera,
) : CameraFactory {
    override fun selectCameraApi(useCamera2: Boolean): CustomCamera {
        return if (useCamera2) camera2Api else camera1Api
    }
}
