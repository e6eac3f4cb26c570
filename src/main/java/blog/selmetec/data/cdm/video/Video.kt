/*
 * Represents a video with its asset, dates, sharing data, owner and approval status, built from a
 * joined database record and parcelled by the Parcelize plugin. The record's thumbnail field
 * becomes thumbnailUrl, and the optional user is converted only when present.
 */
package blog.selmetec.data.cdm.video

import android.os.Parcel
import android.os.Parcelable

import blog.selmetec.data.cdm.User
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.entity.approval.ApprovalStatus

import kotlinx.parcelize.Parcelize

import java.util.UUID

/**
 * Might not have a project
 */
@Parcelize
data class Video(
    val id: UUID,
    val projectId: ObjectIdParcelable?,
    val syncId: String?,
    val name: String,
    val asset: Asset,
    val creationDate: Long,
    val uploadDate: Long,
    val shareUrl: String?,
    val userId: String,
    val size: Long,
    val thumbnailUrl: String?,
    val user: User?,
    val approvalStatus: ApprovalStatus?
) : Parcelable {
    constructor(video: blog.selmetec.data.database.dao.video.Video) : this(
        id = video.video.id,
        projectId = video.video.projectId,
        syncId = video.video.syncId,
        name = video.video.name,
        asset = Asset(video.asset),
        creationDate = video.video.creationDate,
        uploadDate = video.video.uploadDate,
        shareUrl = video.video.shareUrl,
        userId = video.video.userId,
        size = video.video.size,
        thumbnailUrl = video.video.thumbnail,
        user = video.user?.let { User(it) },
        video.video.approvalStatus,
    )

    /**
     * Divides the asset's duration by one million, treating it as microseconds: 2_500_000 gives
     * 2.5. Missing metadata or a missing duration gives 0.0.
     */
    fun getDurationInSeconds(): Double {
        val duration = this.asset.metadata?.duration ?: 0L
        return duration / 1_000_000.0
    }
}
