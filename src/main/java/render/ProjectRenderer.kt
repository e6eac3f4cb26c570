package render

import app.processing.scene.PipelineRenderer
import app.project.data.ProjectReader
import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import java.util.UUID

/**
 * The processing service's renderer: reads the project, runs the render pipeline over it with its
 * progress going to the service, and records the new video as the project's processed video.
 * Disposing the returned single stops the pipeline.
 */
class ProjectRenderer(
    private val projects: ProjectReader,
    private val pipeline: PipelineRenderer,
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
            .flatMap {
                val videoId = UUID.randomUUID()
                projects.updateProcessedVideo(id, videoId).map { videoId }
            }
    }
}
