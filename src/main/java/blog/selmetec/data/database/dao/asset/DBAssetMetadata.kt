/*
 * Room row for assets_metadata, whose id is the value DBAsset.metadataId points to; duration
 * defaults to 0, and the secondary constructor copies the id and duration from the domain
 * AssetMetadata.
 */
package blog.selmetec.data.database.dao.asset

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import blog.selmetec.data.cdm.asset.AssetMetadata
import java.util.UUID

@Entity(tableName = "assets_metadata")
data class DBAssetMetadata(
        @PrimaryKey(autoGenerate = false) @ColumnInfo(name = "id") val id: UUID,
        @ColumnInfo(name = "duration") val duration: Long = 0
) {
    constructor(metadata: AssetMetadata) : this(
            metadata.id,
            metadata.duration
    )
}
