/*
 * Holds the stored row for one video. It can be built from a local cdm Video, copying its fields
 * and using its asset's id as assetId. It can also be built from a RemoteVideoEntity, with the ids
 * and owner supplied by the caller; VideoDAO.insertAllVideos uses this second path when saving
 * fetched videos.
 */
package blog.selmetec.data.database.dao.video

import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.entity.approval.ApprovalStatus
import blog.selmetec.data.entity.video.RemoteVideoEntity
import java.util.UUID

/**
 * When built from a remote entity, the remote id becomes syncId and projectId stays null. Both
 * creationDate and uploadDate take the remote upload time in milliseconds, so the two dates are
 * always equal for such rows.
 */
data class DBVideo(
    val id: UUID,
    val projectId: ObjectIdParcelable?,
    val name: String,
    val syncId: String?,
    val thumbnail: String?,
    val creationDate: Long,
    val uploadDate: Long,
    val shareUrl: String?,
    val userId: String,
    val size: Long,
    val assetId: UUID,
    val approvalStatus: ApprovalStatus?
) {

    // local instance Video constructor
    constructor(video: blog.selmetec.data.cdm.video.Video) : this(
        id = video.id,
        projectId = video.projectId,
        name = video.name,
        syncId = video.syncId,
        thumbnail = video.thumbnailUrl,
        creationDate = video.creationDate,
        uploadDate = video.uploadDate,
        shareUrl = video.shareUrl,
        userId = video.userId,
        size = video.size,
        assetId = video.asset.id,
        approvalStatus = video.approvalStatus
    )

    // remote instance Video constructor
    constructor(video: RemoteVideoEntity, id: UUID, userId: String, assetId: UUID) : this(
        id = id,
        projectId = null,
        name = video.fileName,
        syncId = video.id,
        thumbnail = video.thumbnail,
        creationDate = video.uploadDate.time,
        uploadDate = video.uploadDate.time,
        shareUrl = video.shareUrl,
        userId = userId,
        size = video.size,
        assetId = assetId,
        approvalStatus = video.approvalProcessStatus
    )
}
