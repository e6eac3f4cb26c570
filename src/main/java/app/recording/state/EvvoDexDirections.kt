package app.recording.state

import android.os.Bundle
import androidx.navigation.NavDirections
import blog.selmetec.data.common.ObjectIdParcelable

/** The finished-recording dialog's way to the face-detected (consent) screen, with the scene's id. */
object EvvoDexDirections {
    fun faceDetectionAction(sceneId: ObjectIdParcelable): NavDirections = object : NavDirections {
        override val actionId = blog.selmetec.android.R.id.faceDetectionAction
        override val arguments = Bundle().apply { putParcelable("scene_id", sceneId) }
    }
}
