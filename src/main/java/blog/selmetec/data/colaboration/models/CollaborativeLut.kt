/*
 * Holds a lutId, name and url as an embedded Realm object, stored inside a parent object rather
 * than on its own.
 */
package blog.selmetec.data.colaboration.models

import io.realm.kotlin.types.EmbeddedRealmObject

class CollaborativeLut(
    lutId: String = "",
    name: String = "",
    url: String = "",
) : EmbeddedRealmObject {
    var lutId: String = ""

    var name: String = ""

    var url: String = ""

    /**
     * Copies constructor arguments into the persisted properties; the empty-string defaults allow
     * construction with no arguments.
     */
    init {
        this.lutId = lutId
        this.name = name
        this.url = url
    }
}
