/*
 * Holds a scene's virtual background as an embedded Realm object, filled either field by field or
 * from a VirtualBackgroundOverlay. The overlay constructor turns the overlay id into a string,
 * replaces a null name or background id with an empty string, and wraps the overlay's asset in
 * CollaborativeUrlDetails when one is present.
 */
package blog.selmetec.data.colaboration.models

import blog.selmetec.data.cdm.project.scene.VirtualBackgroundOverlay
import blog.selmetec.data.database.dao.asset.AssetType
import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * Written from its callers: a scene's virtual background; mediaType is "video" or "image".
 */
class CompanyVirtualBackground() : EmbeddedRealmObject {
    var id: String = ""
    var mediaType: String = ""
    var name: String = ""
    var urlDetails: CollaborativeUrlDetails? = null
    var virtualBackgroundId: String = ""

    constructor(
        _id: String = "",
        type: String = "",
        name: String = "",
        virtualBackgroundUrl: CollaborativeUrlDetails? = null,
        virtualBackgroundId: String = ""
    ) : this() {
        this.id = _id
        this.mediaType = type
        this.name = name
        this.urlDetails = virtualBackgroundUrl
        this.virtualBackgroundId = virtualBackgroundId
    }

    /**
     * Any asset type other than AssetType.VIDEO gives "image", and so does a missing asset, which
     * also leaves urlDetails null.
     */
    constructor(virtualBackgroundOverlay: VirtualBackgroundOverlay) : this(
        _id = virtualBackgroundOverlay.id.toString(),
        type = if (virtualBackgroundOverlay.asset?.type == AssetType.VIDEO) "video" else "image",
        name = virtualBackgroundOverlay.name.orEmpty(),
        virtualBackgroundUrl = virtualBackgroundOverlay.asset?.let { CollaborativeUrlDetails(it) },
        virtualBackgroundId = virtualBackgroundOverlay.virtualBackgroundId.orEmpty()
    )
}
