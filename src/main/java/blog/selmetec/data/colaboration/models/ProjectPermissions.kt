package blog.selmetec.data.colaboration.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import org.mongodb.kbson.BsonObjectId

/**
 * Written from its callers and the ProjectPermissionsFragment selection: who owns a project, its
 * admins and members, and per-scene users and invited users.
 */
class ProjectPermissions() : RealmObject {
    @PrimaryKey
    var _id: BsonObjectId = BsonObjectId()
    var _partition: String = ""
    var adminGroup: RealmList<String> = realmListOf()
    var ownerId: String = ""
    var scenesPermissions: RealmList<ScenePermission> = realmListOf()
    var usersOnProject: RealmList<String> = realmListOf()
}
