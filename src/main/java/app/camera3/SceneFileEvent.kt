/*
 * Scene event pairing a scene id, an enabled flag and a file.
 */
package app.camera3

import blog.selmetec.data.common.ObjectIdParcelable
import java.io.File

class SceneFileEvent(
    val sceneId: ObjectIdParcelable,
    val enabled: Boolean,
    val file: File

) : SceneEventBase()
