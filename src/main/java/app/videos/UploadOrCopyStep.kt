/*
 * Picks an action from the video's upload status, then reloads the full video list through
 * CloudFetchStep, so downstream always receives the fresh list rather than the single update.
 */
package app.videos

import blog.selmetec.data.cdm.video.Video
import blog.selmetec.data.database.dao.asset.SyncStatusType
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import files.FileUtils

class UploadOrCopyStep(private val presenter: VideoListPresenter): Function<Any, ObservableSource<Any>> {
    override fun apply(t: Any): ObservableSource<Any> {
        val video = t as Video
        // Only COMPLETED counts as uploaded; every other status takes the delete branch. The local
        // file is deleted as soon as apply runs, before the update Single is subscribed.
        var single = if (video.asset.uploadStatusType == SyncStatusType.COMPLETED) {
            // Uploaded videos drop their local copy and are reset to not synced
            FileUtils.deleteFile(video.asset.localFile)
            presenter.videoRepository.updateVideo(video.copy(asset = video.asset.copy(uploadStatusType = SyncStatusType.NONE, uploadProgress = 0.0)))
        } else {
            // A video that has not finished uploading is removed from the repository entirely.
            presenter.videoRepository.deleteVideo2(video)
        }
        // CloudFetchStep does not use the branch's result; it fetches the whole list again.
        return single.toObservable().flatMap(CloudFetchStep(presenter))
    }
}
