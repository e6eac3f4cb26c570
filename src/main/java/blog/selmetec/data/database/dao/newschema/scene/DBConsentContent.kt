/*
 * Stores one consent per row, keyed by a string id and tied to a scene by sceneId.
 */
package blog.selmetec.data.database.dao.newschema.scene

import androidx.room.Entity
import androidx.room.PrimaryKey
import blog.selmetec.data.common.ObjectIdParcelable
import java.util.UUID

@Entity(
    tableName = "DBConsentContent",
)
data class DBConsentContent(
    @PrimaryKey
    val id: String,
    val sceneId: ObjectIdParcelable,
    val assetId: UUID,
    val deleted: Boolean,
) {
    /**
     * Keeps only the content's id as assetId, and takes the scene id from the caller.
     */
    constructor(consentContent: blog.selmetec.data.cdm.project.scene.ConsentContent, sceneId: ObjectIdParcelable):this(
        consentContent.id,
        sceneId,
        consentContent.content.id,
        consentContent.deleted
    )
}
