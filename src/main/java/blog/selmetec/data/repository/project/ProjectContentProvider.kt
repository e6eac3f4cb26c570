/*
 * Exposes the project repository to other components through content URIs under the package's
 * PROJECT_AUTHORITY. onCreate registers the URI patterns and takes the repository from the Hilt
 * graph. query, delete and update then match each URI against those patterns and dispatch to a
 * repository call, blocking until it finishes. Projects cross the boundary as byte arrays, in a
 * single "data" cursor column or ContentValues key, written by toBytes and read back by fromBytes.
 * Unmatched URIs throw UnsupportedOperationException, while getType and insert do nothing and
 * return null.
 */
package blog.selmetec.data.repository.project

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.entity.ParcelableListWrapper
import dagger.hilt.EntryPoints
import app.collections.fromBytes
import app.collections.toBytes
import app.project.data.ProjectRepository
import java.util.UUID

class ProjectContentProvider : ContentProvider() {

    /**
     * Match codes returned by uriMatcher; each pattern added in onCreate maps to one of them, and
     * query, delete and update branch on the code.
     */
    companion object {
        private const val PROJECT_ITEM = 1
        private const val PROJECT_COLLECTION = 2
        private const val PROJECT_PATCH = 3
        private const val PROJECT_DELETE = 4
        private const val PROJECT_UPDATE = 5
        private const val PROJECT_UPDATE_VIDEO = 6
    }

    // Entry point used to obtain the repository from the application's dependency graph
    interface RepositoryProvider {
        fun getRepository(): ProjectRepository
    }

    /**
     * Assigned in onCreate; a call before that throws UninitializedPropertyAccessException.
     */
    private lateinit var projectRepository: ProjectRepository

    private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)

    override fun onCreate(): Boolean {
        val appContext = context?.applicationContext!!
        val repositoryProvider = EntryPoints.get(appContext, RepositoryProvider::class.java)
        // For a package named com.example the authority is com.example.PROJECT_AUTHORITY, so
        // callers must build their URIs with that exact prefix.
        val authority = context!!.applicationInfo.packageName + ".PROJECT_AUTHORITY"
        // A * matches any single path segment, which the handlers read back through
        // lastPathSegment as a project or scene id.
        uriMatcher.addURI(authority, "project/*", PROJECT_ITEM)
        uriMatcher.addURI(authority, "project_scene_id/*", PROJECT_COLLECTION)
        uriMatcher.addURI(authority, "update_saved_flag/*", PROJECT_UPDATE)
        uriMatcher.addURI(authority, "delete_projects", PROJECT_DELETE)
        uriMatcher.addURI(authority, "update_projects", PROJECT_PATCH)
        uriMatcher.addURI(authority, "update_processed_video/*", PROJECT_UPDATE_VIDEO)
        projectRepository = repositoryProvider.getRepository()
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor {
        val data = when (uriMatcher.match(uri)) {
            PROJECT_ITEM -> {
                // A missing last segment becomes an empty id string rather than an error here.
                val projectId = ObjectIdParcelable(uri.lastPathSegment ?: "")
                // blockingGet holds the calling thread until the repository emits, and rethrows
                // any error it signals.
                val project: Project = projectRepository.getProjectById(projectId).blockingGet()
                // One row and one column: callers read column data as a blob holding the
                // serialized project.
                MatrixCursor(arrayOf("data")).apply {
                    addRow(arrayOf(project.toBytes()))
                }
            }
            PROJECT_COLLECTION -> {
                val sceneId = ObjectIdParcelable(uri.lastPathSegment ?: "")
                // Same single-row shape as PROJECT_ITEM, but the lookup key is the scene id taken
                // from the path.
                val project: Project = projectRepository.getProjectBySceneId(sceneId).blockingGet()
                MatrixCursor(arrayOf("data")).apply {
                    addRow(arrayOf(project.toBytes()))
                }
            }
            else -> throw UnsupportedOperationException("URI unsupported $uri")
        }
        return data
    }

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        when (uriMatcher.match(uri)) {
            PROJECT_DELETE -> {
                val idsParam = uri.getQueryParameter("ids")
                // For ids=a,,b the split gives a, an empty string and b, and the filter keeps two
                // ids; an absent parameter yields an empty list.
                val ids = idsParam?.split(",")?.filter { it.isNotEmpty() } ?: emptyList()
                val documentIds = ids.map { ObjectIdParcelable(it) }
                projectRepository.upsertAndDeleteCollaborativeProjects(documentIds).blockingGet()
                // The count is the number of ids parsed, not a figure returned by the repository.
                return documentIds.size
            }
            else -> throw UnsupportedOperationException("URI unsupported $uri")
        }
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        when (uriMatcher.match(uri)) {
            PROJECT_PATCH -> {
                // The data blob is decoded as a ParcelableListWrapper; absent values or a missing
                // key leave scenes null.
                val scenes = values?.getAsByteArray("data")?.fromBytes(ParcelableListWrapper.CREATOR)
                // The unchecked cast relies on the sender having wrapped Project items. Null
                // scenes become an empty list, so the upsert runs with nothing and 0 is returned.
                @Suppress("UNCHECKED_CAST")
                val items = (scenes?.items ?: listOf()) as List<Project>
                projectRepository
                    .upsertCollaborativeProjects(
                        items
                    ).blockingGet()

                return items.size
            }
            PROJECT_UPDATE -> {
                val projectId = ObjectIdParcelable(uri.lastPathSegment ?: "")
                projectRepository.updateNewProjectFlag(projectId).blockingGet()
                // Always reports one row, whatever the repository changed.
                return 1
            }
            PROJECT_UPDATE_VIDEO -> {
                // The data value must be a UUID string such as
                // 123e4567-e89b-12d3-a456-426614174000; a malformed value makes fromString throw
                // IllegalArgumentException.
                val videoId = UUID.fromString(values?.getAsString("data"))
                val projectId = ObjectIdParcelable(uri.lastPathSegment ?: "")
                projectRepository.updateProcessedVideo(projectId, videoId).blockingGet()
                return 1
            }
            else -> throw UnsupportedOperationException("URI unsupported $uri")
        }
    }
}
