/*
 * Room row in audio_overlays_new that records when an overlay starts in a project and which asset
 * it plays, with invalid and deleted flags.
 */
package blog.selmetec.data.database.dao.newschema.audiooverlay

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import blog.selmetec.data.cdm.project.AudioOverlay
import blog.selmetec.data.common.ObjectIdParcelable
import java.util.UUID

@Entity(tableName = "audio_overlays_new")
class DBAudioOverlayNew(
    @PrimaryKey
    val id: String,

    @ColumnInfo(name = "project_id_new")
    val projectId: ObjectIdParcelable,

    @ColumnInfo(name = "start_ms")
    val startMs: Long,

    @ColumnInfo(name = "is_invalid", defaultValue = "0")
    val isInvalid: Boolean,

    @ColumnInfo(name = "asset_id_new")
    val assetId: UUID,

    @ColumnInfo(name = "deleted")
    val deleted: Boolean

) {
    /**
     * Maps startAt to startMs and the asset's id to assetId; isInvalid always starts false on this
     * path.
     */
    constructor(audioOverlay: AudioOverlay): this(
        id = audioOverlay.id,
        projectId = audioOverlay.projectId,
        startMs = audioOverlay.startAt,
        isInvalid = false,
        assetId = audioOverlay.asset.id,
        deleted = audioOverlay.deleted
    )
}
