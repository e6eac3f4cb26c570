/*
 * Mirrors a ScenePermission as a database record of scene, user and pending flag, with a separate
 * delete payload.
 */
package blog.selmetec.data.database.dao.newschema.scene

import blog.selmetec.data.cdm.project.scene.ScenePermission
import blog.selmetec.data.common.ObjectIdParcelable

data class DBScenePermissionNew(
  val sceneId: ObjectIdParcelable,
  val user: String,
  val pending: Boolean,
) {
  constructor(permission: ScenePermission) : this(
    permission.sceneId,
    permission.user,
    permission.pending)

  /**
   * Omits pending and keeps only the scene and user pair.
   */
  data class DBDeleteScenePermissionPayload(
    val sceneId: ObjectIdParcelable,
    val user: String,
  )
}
