/*
 * Room entity for one part of a multipart upload. It is keyed by asset id plus part number, so
 * each asset holds at most one row per part. The cascading foreign key removes these rows along
 * with their asset.
 */
package blog.selmetec.data.database.dao.upload

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import blog.selmetec.data.cdm.asset.UploadRequest
import blog.selmetec.data.database.dao.asset.DBAsset

import java.util.UUID

@Entity(
    tableName = "upload_request_table", primaryKeys = ["assetId", "partNumber"],
    foreignKeys = [
        ForeignKey(
            entity = DBAsset::class,
            parentColumns = ["id"],
            childColumns = ["assetId"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class DBUploadRequest(
    val url: String,
    val partNumber: Int,
    @ColumnInfo(index = true)
    val assetId: UUID,
    val eTag: String? = null
) {
    /**
     * Copies all four fields from an UploadRequest, including an eTag that may be null.
     */
    constructor(uploadRequest: UploadRequest) : this(
        url = uploadRequest.url,
        partNumber = uploadRequest.partNumber,
        assetId = uploadRequest.assetId,
        eTag = uploadRequest.eTag
    )
}
