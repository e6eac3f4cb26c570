/*
 * Embedded Realm record of a file's name, MIME type and URL details, built from an Asset or left
 * with empty defaults.
 */
package blog.selmetec.data.colaboration.models

import blog.selmetec.data.cdm.asset.Asset
import io.realm.kotlin.types.EmbeddedRealmObject
import app.collections.getMimeType

class CollaborativePlaceHolder() : EmbeddedRealmObject {
    var name: String = ""
    var type: String = ""
    var urlDetails: CollaborativeUrlDetails? = null

    /**
     * A null file name or MIME type is stored as an empty string.
     */
    constructor(asset: Asset) : this() {
        name = asset.localFile.name.orEmpty()
        type = asset.localFile.getMimeType().orEmpty()
        urlDetails = CollaborativeUrlDetails(asset)
    }
}
