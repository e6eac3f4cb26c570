/*
 * Models one take of a collaborative scene as an embedded Realm object, holding its content type,
 * file name, id, trim offsets, URL details and deletion flag. Callers fill it from explicit
 * values, from consent content or from scene content. The two content-based constructors pass
 * their values to the value constructor, which stores them in the fields.
 */
package blog.selmetec.data.colaboration.models

import app.collections.toRealmInstant
import blog.selmetec.data.cdm.project.scene.ConsentContent
import blog.selmetec.data.cdm.project.scene.SceneContent
import blog.selmetec.data.database.dao.asset.AssetType
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmInstant
import java.util.Date

@Suppress("unused")
class CollaborativeSceneTake() : EmbeddedRealmObject {
    var contentType: String? = null
    /**
     * Every constructor overwrites this with the current time, so each take is stamped when it is
     * built, not when its source was created.
     */
    var createdAt: RealmInstant = RealmInstant.now()
    var fileName: String = ""
    var id: String = ""
    var leftVideoTrim: Double = 0.0
    var rightVideoTrim: Double = 0.0
    var urlDetails: CollaborativeUrlDetails? = null
    var deleted: Boolean? = false

    @Suppress("unused")
    constructor(
        contentType: String? = null,
        createdAt: Date = Date(),
        fileName: String = "",
        id: String = "",
        leftVideoTrim: Double = 0.0,
        rightVideoTrim: Double = 0.0,
        urlDetails: CollaborativeUrlDetails? = null,
        deleted: Boolean? = false
    ) : this() {
        this.contentType = contentType
        // The value constructor accepts a java.util.Date and converts it, because the stored field
        // is a RealmInstant.
        this.createdAt = createdAt.toRealmInstant()
        this.fileName = fileName
        this.id = id
        this.leftVideoTrim = leftVideoTrim
        this.rightVideoTrim = rightVideoTrim
        this.urlDetails = urlDetails
        this.deleted = deleted
    }

    /**
     * Consent takes are always labelled "video" with zero trims, whatever the asset type of their
     * content.
     */
    constructor(consentContent: ConsentContent) : this(
        "video",
        Date(),
        consentContent.content.localFile.name,
        consentContent.id,
        0.0,
        0.0,
        CollaborativeUrlDetails(content = consentContent.content),
        consentContent.deleted
    )

    // Trim offsets are the scene's start/end values divided by 1,000,000
    constructor(sceneContent: SceneContent) : this(
        if(sceneContent.content.type == AssetType.VIDEO) "video" else "image",
        Date(),
        sceneContent.content.localFile.name,
        sceneContent.id,
        sceneContent.startAt.toDouble() / 1_000_000,
        sceneContent.endAtRelativeToDuration.toDouble() / 1_000_000,
        CollaborativeUrlDetails(content = sceneContent.content),
        sceneContent.deleted
    )
}
