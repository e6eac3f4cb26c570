package app.viewstate.openercloser

import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.entity.common.Orientation

/** The scene the opener/closer sheet was opened for, and its project's orientation. */
data class SceneOrientation(val sceneId: ObjectIdParcelable, val orientation: Orientation)
