/*
 * CameraEvent subtype that carries a single CameraData value.
 */
package app.camera.verify

import blog.selmetec.android.features.main.projects.camera.CameraData

class CameraDataEvent(val cameraData: CameraData) : CameraEvent()
