/*
 * Room entity for the backgroundVideo table, one row per video, linking to its asset through
 * assetId. The secondary constructor copies the fields of a BackgroundVideoEntity and leaves
 * assetId null, so callers set it afterwards, as the DAO does with copy.
 */
package blog.selmetec.data.database.dao.backgroundvideo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.resources.BackgroundVideoEntity
import java.util.UUID

@Entity(tableName = "backgroundVideo")
data class DBBackgroundVideo(
  @PrimaryKey @ColumnInfo(name = "id") var id: String,
  @ColumnInfo(name = "description") var description: String? = null,
  @ColumnInfo(name = "name") var name: String? = null,
  @ColumnInfo(name = "orientation") var orientation: Orientation = Orientation.LANDSCAPE,
  @ColumnInfo(name = "assetId") var assetId: UUID? = null
) {

  constructor(backgroundVideo: BackgroundVideoEntity) : this(
    id = backgroundVideo.id,
    description = backgroundVideo.description,
    name = backgroundVideo.name,
    orientation = backgroundVideo.orientation
  )
}
