/*
 * Builds the Camera2 and legacy camera implementations and hands back a selector as the factory.
 */
package app.camera

import android.content.Context
import androidx.fragment.app.Fragment

class CameraApiFactory {
    fun createCamera2Api(fragment: Fragment): CustomCamera {
        // requireActivity throws if the fragment is not attached.
        return Camera2VideoRecorder(fragment.requireActivity())
    }
    fun createCamera1Api(context: Context): CustomCamera {
        return LegacyCameraController(context)
    }
    fun createCameraSelector(customCameraFactory: CameraApiSelector): CameraFactory {
        return customCameraFactory
    }
}
