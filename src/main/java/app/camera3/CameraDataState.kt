/*
 * Event subclass of SceneEventBase that carries a CameraData value.
 */
package app.camera3

import blog.selmetec.android.features.main.projects.camera.CameraData

class CameraDataState(
    val cameraData: CameraData
): SceneEventBase()
