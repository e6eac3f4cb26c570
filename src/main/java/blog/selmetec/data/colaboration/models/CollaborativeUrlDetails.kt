/*
 * Embedded Realm record pairing a URL with its kind, filled in directly or copied from an Asset.
 */
package blog.selmetec.data.colaboration.models

import blog.selmetec.data.cdm.asset.Asset
import io.realm.kotlin.types.EmbeddedRealmObject

class CollaborativeUrlDetails() : EmbeddedRealmObject {
    var type: String = ""
    var url: String = ""

    constructor(type: String = "", url: String = "") : this() {
        this.type = type
        this.url = url
    }

    /**
     * Stores the urlType enum name in lowercase, and a null remoteUrl as an empty string.
     */
    constructor(content: Asset) : this(content.urlType.name.lowercase(), content.remoteUrl ?: "")

}
