package blog.selmetec.data.colaboration.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

/**
 * Stored as an embedded object with two string lists and one string.
 * (The first commit held the Realm compiler plugin's output for this class; here it is the
 * plugin's input, which Realm Kotlin 1.11.0 reads the same way.)
 */
open class ScenePermission : EmbeddedRealmObject {
    var invitedUsers: RealmList<String> = realmListOf()

    var sceneId: String = ""

    var users: RealmList<String> = realmListOf()

    /**
     * The reference is still null while this runs, so each setter just stores into its backing
     * field.
     */
    constructor(
        invitedUsers: RealmList<String> = realmListOf(),
        sceneId: String = "",
        users: RealmList<String> = realmListOf()
    ) : this() {
        this.invitedUsers = invitedUsers
        this.sceneId = sceneId
        this.users = users
    }
    /**
     * Required by io_realm_kotlin_newInstance, which builds instances with no arguments.
     */
    constructor()
}
