/*
 * Holds a project's owner, group and user lists plus per-scene permission entries; only the id,
 * partition, owner and scene id are non-null.
 */
package app.scene3

import org.mongodb.kbson.BsonObjectId

data class ProjectPermissionsFragment(
    val _id: BsonObjectId,
    val _partition: String,
    val adminGroup: List<String>?,
    val ownerId: String,
    val scenesPermissions: List<ScenesPermission>?,
    val usersOnProject: List<String>?,
) {
    data class ScenesPermission(
        val invitedUsers: List<String>?,
        val sceneId: String,
        val users: List<String>?,
    )
}
