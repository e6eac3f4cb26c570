package app.video.storage

import blog.selmetec.data.cdm.video.Video
import blog.selmetec.data.entity.approval.ApprovalStatus
import blog.selmetec.data.entity.video.RemoteVideoEntity
import io.reactivex.rxjava3.core.Single
import java.util.UUID

/**
 * The stored videos. VideoRepositoryImpl implements the store's operations; the names its callers
 * use (content provider, workers, approvals) map onto them.
 */
interface VideoRepository {
    fun updateVideo3(video: Video): Single<Unit>
    fun syncVideos(videos: List<RemoteVideoEntity>): Single<Unit>
    fun getVideos2(): Single<List<Video>>
    fun deleteVideo2(video: Video): Single<Unit>
    fun setApprovalStatus(videoId: UUID, status: ApprovalStatus): Single<Unit>
    fun insertVideo2(video: Video): Single<Unit>
    fun getVideoById(id: UUID): Single<Video>

    fun updateVideo(video: Video): Single<Unit> = updateVideo3(video)
    fun saveVideo(video: Video): Single<Unit> = insertVideo2(video)
    fun updateApprovalStatus(videoId: UUID, status: ApprovalStatus): Single<Unit> = setApprovalStatus(videoId, status)
}
