/*
 * Event subclass of SceneEventBase that pairs a scene id with an orientation.
 */
package app.camera3

import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.entity.common.Orientation

class SceneSelection(
    val sceneId: ObjectIdParcelable,
    val orientation: Orientation,
) : SceneEventBase()
