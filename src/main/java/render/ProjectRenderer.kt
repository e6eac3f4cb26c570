package render

import app.data.userinfo.UserInfoRepository
import app.processing.scene.PipelineRenderer
import app.project.data.ProjectReader
import app.storage.StorageFolders
import app.video.storage.VideoContentResolver
import blog.selmetec.data.cdm.User
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.video.Video
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.SyncStatusType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import java.io.File
import java.util.UUID

/**
 * The processing service's renderer: reads the project, runs the render pipeline over it with its
 * progress going to the service, saves the rendered file as the session user's new video and
 * records it as the project's processed video.
 * Disposing the returned single stops the pipeline.
 */
class ProjectRenderer(
    private val projects: ProjectReader,
    private val pipeline: PipelineRenderer,
    private val videos: VideoContentResolver,
    private val session: UserInfoRepository,
) : Renderer {

    override fun render(projectId: String, videoName: String, progress: Consumer<Int>): Single<UUID> {
        val id = ObjectIdParcelable(projectId)
        return projects.getProjectById(id)
            .flatMap { project ->
                val progressUpdates = pipeline.getProgress().subscribe(progress)
                pipeline.exportVideo(project)
                    .doFinally {
                        progressUpdates.dispose()
                        pipeline.clearRenderDisposables()
                    }
            }
            .flatMap { (session.get() as Observable<User>).firstOrError() }
            .flatMap { user ->
                // the pipeline's output (its name is fixed) moves to the video's own asset file
                val asset = Asset.createEmptyAsset(AssetType.VIDEO).copy(downloadStatusType = SyncStatusType.COMPLETED, downloadProgress = 100.0)
                val output = File(StorageFolders.processingDirectory, "output_with_audio.mp4")
                if (!output.renameTo(asset.localFile)) {
                    output.copyTo(asset.localFile, overwrite = true)
                    output.delete()
                }
                val video = Video(UUID.randomUUID(), id, null, videoName, asset, System.currentTimeMillis(), 0L, null, user.id,
                    asset.localFile.length(), null, null, null)
                videos.insertVideo(video).flatMap { projects.updateProcessedVideo(id, video.id) }.flatMap { projects.getProjectScenes(id) }.map { video.id }
            }
    }
}
