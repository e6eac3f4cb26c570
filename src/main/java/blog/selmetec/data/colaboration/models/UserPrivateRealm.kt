package blog.selmetec.data.colaboration.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import org.mongodb.kbson.BsonObjectId

/**
 * Written from its callers and the GetUserProjectsQuery selection: the user's own record, listing
 * the partitions of the projects the user is on and whether the sandbox is open to the user.
 */
class UserPrivateRealm() : RealmObject {
    @PrimaryKey
    var _id: BsonObjectId = BsonObjectId()
    var _partition: String = ""
    var projects: RealmList<ProjectHeader> = realmListOf()
    var allowSendboxAccess: Boolean? = null
}
