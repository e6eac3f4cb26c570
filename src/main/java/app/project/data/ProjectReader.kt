package app.project.data

import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.core.Single
import java.util.UUID

/**
 * Reads and writes the locally stored projects through the project content provider, so the
 * collaboration service and its repositories reach them from any process. Written from
 * ProviderProjectDataSource and its callers.
 */
interface ProjectReader {
    /** Deletes the projects with these ids. */
    fun getProjectsByIds(projectIds: List<ObjectIdParcelable>): Single<*>

    /** Stores these projects. */
    fun getProjectsByScenes(projects: List<Project>): Single<*>

    /** Counts one more rendered video of the project (the provider's update_saved_flag). */
    fun getProjectScenes(projectId: ObjectIdParcelable): Single<*>

    fun getProjectById(projectId: ObjectIdParcelable): Single<Project>

    fun getProjectBySceneId(sceneId: ObjectIdParcelable): Single<Project>

    fun updateProcessedVideo(projectId: ObjectIdParcelable, id: UUID): Single<*>
}
