/*
 * Room result that joins one asset row with its metadata row through metadata_id and with every
 * upload request whose asset_id equals the asset id; metadata is null when unmatched.
 */
package blog.selmetec.data.database.dao.asset

import androidx.room.Embedded
import androidx.room.Relation
import blog.selmetec.data.database.dao.upload.DBUploadRequest

data class Asset (
    @Embedded val asset: DBAsset,

    @Relation(
        parentColumn = "metadata_id",
        entityColumn = "id"
    )
    val metadata: DBAssetMetadata?,
    @Relation(
        parentColumn = "id",
        entityColumn = "asset_id",

        )
    val uploadRequests: List<DBUploadRequest>

)
