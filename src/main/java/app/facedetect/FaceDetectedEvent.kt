/*
 * View change carrying the scene id that the view model opens the camera with.
 */
package app.facedetect

import blog.selmetec.data.common.ObjectIdParcelable

class FaceDetectedEvent(val sceneId: ObjectIdParcelable) : ViewChange()
