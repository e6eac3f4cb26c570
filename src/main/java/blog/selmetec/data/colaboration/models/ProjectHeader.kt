/*
 * Embedded Realm record holding only a project's partition value string, which is empty by
 * default.
 */
package blog.selmetec.data.colaboration.models

import io.realm.kotlin.types.EmbeddedRealmObject

class ProjectHeader() : EmbeddedRealmObject {

    var projectPartitionValue: String = ""

    constructor(projectPartitionValue: String = "") : this() {
        this.projectPartitionValue = projectPartitionValue
    }
}
