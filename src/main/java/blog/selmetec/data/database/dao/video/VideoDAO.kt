/*
 * Declares video storage operations on top of AssetDao, plus one default method that turns remote
 * videos into local rows. Each remote video gets a DBVideo, a DBAsset and a DBAssetMetadata,
 * linked by freshly generated UUIDs. The assets are written through the inherited insertAssets
 * before the videos are written through insertVideos.
 */
package blog.selmetec.data.database.dao.video

import blog.selmetec.data.database.dao.asset.Asset
import blog.selmetec.data.database.dao.asset.AssetDao
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.DBAsset
import blog.selmetec.data.database.dao.asset.DBAssetMetadata
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.entity.approval.ApprovalStatus
import blog.selmetec.data.entity.video.RemoteVideoEntity
import io.reactivex.rxjava3.core.Single
import java.io.File
import java.util.UUID
import app.storage.StorageFolders

interface VideoDAO : AssetDao {

    fun insertVideo(video: DBVideo): Single<Long>

    fun updateVideo(video: DBVideo): Single<Int>

    fun getVideos(userId: String) : Single<List<Video>>

    fun getVideoById(id: UUID) : Single<Video>

    fun deleteVideo(videoId: UUID) : Single<Int>

    fun getVideosBySyncId(vararg syncIds: String): Single<List<Video>>

    fun deleteCloudOnlyVideos(ids: List<String>, userId: String)

    fun updateApprovalStatus(videoId: UUID, approvalProcessStatus: ApprovalStatus)

    fun updateVideoTitle(id: UUID, name: String): Int

    /**
     * insertAllVideos passes all converted rows to this method in one call.
     */
    fun insertVideos(vararg videos: DBVideo)

    /**
     * Three remote videos give three Video wrappers, then one insertAssets call and one
     * insertVideos call. An empty list still makes both calls, each with an empty collection.
     */
    fun insertAllVideos(videos: List<RemoteVideoEntity>, userId: String) {
        val localVideos = videos.map { remoteVideo ->
            val assetId = UUID.randomUUID()
            val assetMetadataId = UUID.randomUUID()
            val videoId = UUID.randomUUID()
            // The asset is recorded as already downloaded, with status COMPLETED and progress
            // 100.0. The remote share URL is kept as remoteUrl, and metadataId ties the asset to
            // its metadata row.
            Video(
                video = DBVideo(remoteVideo, videoId, userId, assetId),
                asset = Asset(
                    asset = DBAsset(
                        id = assetId,
                        type = AssetType.VIDEO,
                        localPath = File(StorageFolders.assets, AssetType.VIDEO.fileName).absolutePath,
                        downloadStatusType = SyncStatusType.COMPLETED,
                        downloadProgress = 100.0,
                        remoteUrl = remoteVideo.shareUrl,
                        metadataId = assetMetadataId
                    ),
                    metadata = DBAssetMetadata(id = assetMetadataId),
                    emptyList()
                ),
                user = null
            )
        }

        // Assets and metadata go in first, so every assetId a video refers to already has a row
        // when the videos are written.
        insertAssets(
            localVideos.map { it.asset.asset },
            localVideos.mapNotNull { it.asset.metadata }
        )
        insertVideos(*localVideos.map { it.video }.toTypedArray())
    }

}
