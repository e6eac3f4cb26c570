/*
 * Bridges the ProjectReader interface to a content provider under this package's PROJECT_AUTHORITY
 * URI. Each public method wraps a private worker in Single.fromCallable, so the ContentResolver is
 * not called until the Single is subscribed. Each worker adds a path such as delete_projects,
 * update_projects or project/<hex id> to the authority URI. Project data moves as parcel bytes in
 * a "data" column or value. The two read methods subscribe on the io scheduler and decode one
 * Project from the first cursor row; the other methods return their Single without choosing a
 * scheduler.
 */
package app.project.data

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import app.collections.fromBytes
import app.collections.toBytes
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.entity.ParcelableListWrapper
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.UUID

internal class ProviderProjectDataSource(private val context: Context) : ProjectReader {

    /**
     * Sends every id in one delete call as a comma-joined query parameter; ids with hex strings a1
     * and b2 give ids=a1,b2, and an empty list sends an empty ids value.
     */
    private fun runDeleteProjects(projectIds: List<ObjectIdParcelable>) {
        context.contentResolver.delete(
                authorityUri(context).buildUpon()
                        .appendPath("delete_projects")
                        .appendQueryParameter("ids", projectIds.map { it.hexString }.joinToString(","))
                        .build(),
                null,
                null)
    }

    /**
     * Subscribing deletes the given projects through the provider; the Single emits Unit because
     * the worker returns nothing.
     */
    override fun getProjectsByIds(projectIds: List<ObjectIdParcelable>): Single<*> {
        return Single.fromCallable { runDeleteProjects(projectIds) }
    }

    private fun runUpdateProjects(projects: List<Project>) {
        context.contentResolver.update(
                authorityUri(context).buildUpon()
                        .appendPath("update_projects")
                        .build(),
                ContentValues().apply {
                    // Wraps the whole list so all projects go as one byte array under the data key
                    // in a single update call.
                    val wrapper = ParcelableListWrapper(projects)
                    put("data", wrapper.toBytes())
                },
                null,
                null)
    }

    /**
     * Subscribing writes the given projects to the provider in one update; the Single emits Unit.
     */
    override fun getProjectsByScenes(projects: List<Project>): Single<*> {
        return Single.fromCallable { runUpdateProjects(projects) }
    }

    private fun runUpdateSavedFlag(projectId: ObjectIdParcelable) {
        // The project id travels in the path, so the ContentValues stays empty.
        context.contentResolver.update(
                authorityUri(context).buildUpon()
                        .appendPath("update_saved_flag")
                        .appendPath(projectId.hexString)
                        .build(),
                ContentValues(),
                null,
                null)
    }

    /**
     * Subscribing asks the provider to set the saved flag of one project; the Single emits Unit.
     */
    override fun getProjectScenes(projectId: ObjectIdParcelable): Single<*> {
        return Single.fromCallable { runUpdateSavedFlag(projectId) }
    }

    /**
     * Reads the data blob of the first row and rebuilds a Project from it with Project.CREATOR.
     */
    private fun queryProjectById(projectId: ObjectIdParcelable): Project {
        var project: Project? = null
        context.contentResolver.query(
                authorityUri(context).buildUpon()
                        .appendPath("project")
                        .appendPath(projectId.hexString)
                        .build(),
                null,
                null,
                null,
                null).apply {
            // use closes the cursor even when decoding throws.
            use {
                this?.moveToFirst()
                // A null cursor leaves project null, so the !! below throws and fromCallable
                // passes that to the subscriber as an error.
                val wrapper = this?.run {
                    val data = getBlob(getColumnIndex("data"))
                    data.fromBytes(Project.CREATOR)
                }
                project = wrapper
            }
        }
        return project!!
    }

    /**
     * The query runs on the io scheduler, off the subscribing thread.
     */
    override fun getProjectById(projectId: ObjectIdParcelable): Single<Project> {
        return Single.fromCallable { queryProjectById(projectId) }
                .subscribeOn(Schedulers.io())
    }

    /**
     * Decodes the same way as queryProjectById, but the provider finds the project by one of its
     * scene ids.
     */
    private fun queryProjectBySceneId(sceneId: ObjectIdParcelable): Project {
        var project: Project? = null
        context.contentResolver.query(
                authorityUri(context).buildUpon()
                        .appendPath("project_scene_id")
                        .appendPath(sceneId.hexString)
                        .build(),
                null,
                null,
                null,
                null).apply {
            use {
                this?.moveToFirst()
                val wrapper = this?.run {
                    val data = getBlob(getColumnIndex("data"))
                    data.fromBytes(Project.CREATOR)
                }
                project = wrapper
            }
        }
        return project!!
    }

    override fun getProjectBySceneId(sceneId: ObjectIdParcelable): Single<Project> {
        return Single.fromCallable { queryProjectBySceneId(sceneId) }
                .subscribeOn(Schedulers.io())
    }

    /**
     * Stores the UUID as a string under the data key, for the project named in the path.
     */
    private fun runUpdateProcessedVideo(projectId: ObjectIdParcelable, id: UUID) {
        context.contentResolver.update(
                authorityUri(context).buildUpon()
                        .appendPath("update_processed_video")
                        .appendPath(projectId.hexString)
                        .build(),
                ContentValues().apply {
                    put("data", id.toString())
                },
                null,
                null)
    }

    /**
     * Subscribing records the processed video id for the project; the Single emits Unit.
     */
    override fun updateProcessedVideo(projectId: ObjectIdParcelable, id: UUID): Single<*> {
        return Single.fromCallable { runUpdateProcessedVideo(projectId, id) }
    }

    // Base content URI of the project provider for this application package
    private companion object ProjectUris {

        fun authorityUri(context: Context): Uri {
            return Uri.parse("content://${context.applicationInfo.packageName}.PROJECT_AUTHORITY")
        }

    }

}
