/*
 * Room row for the assets table. It holds the asset's type and lifecycle status, separate download
 * and upload sync states with their progress, and the local path and remote URL. Built from an id
 * alone, it is an ACTIVE VIDEO with NONE sync, zero progress and URL type.
 */
package blog.selmetec.data.database.dao.asset

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

@Entity(tableName = "assets")
data class DBAsset(
        @PrimaryKey(autoGenerate = false) @ColumnInfo(name = "id") val id: UUID,
        @ColumnInfo(name = "type") val type: AssetType = AssetType.VIDEO,

        @ColumnInfo(name = "status") val status: AssetStatus = AssetStatus.ACTIVE,
        @ColumnInfo(name = "download_status_type") val downloadStatusType: SyncStatusType = SyncStatusType.NONE,
        @ColumnInfo(name = "upload_status_type") val uploadStatusType: SyncStatusType = SyncStatusType.NONE,
        @ColumnInfo(name = "download_progress") val downloadProgress: Double = 0.0,
        @ColumnInfo(name = "upload_progress") val uploadProgress: Double = 0.0,
        @ColumnInfo(name = "local_path") val localPath: String? = null,
        @ColumnInfo(name = "remote_url") val remoteUrl: String? = null,
        @ColumnInfo(name = "url_type") val urlType: UrlType = UrlType.URL,
        @ColumnInfo(name = "metadata_id") val metadataId: UUID? = null,
        @ColumnInfo(name = "created_date") val lastModifiedDate: String? = null
) {
    /**
     * Copies the domain asset field by field; a null metadata leaves metadataId null, so the
     * joined Asset later reads no metadata.
     */
    constructor(asset: blog.selmetec.data.cdm.asset.Asset) : this(
            asset.id,
            asset.type,
            asset.status,
            asset.downloadStatusType,
            asset.uploadStatusType,
            asset.downloadProgress,
            asset.uploadProgress,
            asset.localPath,
            asset.remoteUrl,
            asset.urlType,
            asset.metadata?.id,
            asset.lastModifiedDate
    )
}
