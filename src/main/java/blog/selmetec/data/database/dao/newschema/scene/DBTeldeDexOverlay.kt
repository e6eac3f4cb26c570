/*
 * Stores a timed text overlay (asset id, text lines, start time and duration) tied to a scene
 * overlay rather than directly to a scene.
 */
package blog.selmetec.data.database.dao.newschema.scene

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

@Entity(
    tableName = "DBTeldeDexOverlay",
)
data class DBTeldeDexOverlay(
    @PrimaryKey
    val id: UUID,
    val sceneOverlayId: UUID,
    val assetId: UUID,
    val text: List<String>,
    val startTime: Long,
    val duration: Long,
    val name: String?
) {
    /**
     * Unlike the DBConsentContent and DBLutOverlay constructors, this one reads its parent id from
     * the source object instead of taking it as a parameter.
     */
    constructor(teldeDexOverlay: blog.selmetec.data.cdm.project.scene.TeldeDexOverlay) : this(
        teldeDexOverlay.id,
        teldeDexOverlay.sceneOverlayId,
        teldeDexOverlay.asset.id,
        teldeDexOverlay.text,
        teldeDexOverlay.startTime,
        teldeDexOverlay.duration,
        teldeDexOverlay.name
    )
}
