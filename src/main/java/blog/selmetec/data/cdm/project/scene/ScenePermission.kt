/*
 * Records which user has access to a scene and whether that access is still pending, as a
 * parcelable value.
 */
package blog.selmetec.data.cdm.project.scene

import android.os.Parcelable

import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.dao.newschema.scene.DBScenePermissionNew

import kotlinx.parcelize.Parcelize

@Parcelize
data class ScenePermission(
    val sceneId: ObjectIdParcelable,
    val user: String,
    val pending: Boolean
) : Parcelable {
    /**
     * Copies the three fields of the database row one for one.
     */
    constructor(permissionNew: DBScenePermissionNew) : this(
        permissionNew.sceneId,
        permissionNew.user,
        permissionNew.pending
    )
}
