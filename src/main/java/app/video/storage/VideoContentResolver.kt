package app.video.storage

import blog.selmetec.data.cdm.video.Video
import io.reactivex.rxjava3.core.Single
import java.util.UUID

/**
 * The videos as the app's video content provider serves them (ContentVideoRepository).
 */
interface VideoContentResolver {
    fun updateVideo(video: Video): Single<Unit>
    fun insertVideo(video: Video): Single<Unit>
    fun getVideoById(id: UUID): Single<Video>
}
