/*
 * Hands scenes from the app's scene repository to content resolver reads, one scene per query.
 * onCreate must run first: it fetches the repository from the application's Hilt component and
 * registers the only URI pattern. query then matches against that pattern, blocks on the
 * repository and wraps the bytes in a one-row cursor. Every write call throws, so the provider is
 * read-only.
 */
package blog.selmetec.data.repository.scene

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import app.collections.toBytes
import app.scene.SceneRepository2
import blog.selmetec.data.common.ObjectIdParcelable
import dagger.hilt.EntryPoints

/**
 * Serves one stored scene at "scene/<id>" under the package name plus ".SCENE_AUTHORITY", as a
 * single "data" column holding its parcel bytes (the reads of the collaboration repositories).
 * Written from ProviderComponent's SceneRepositoryProvider and the scene resolver's calls, like the
 * transition provider.
 */
class SceneContentProvider : ContentProvider() {

    private lateinit var sceneRepository: SceneRepository2

    private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)

    override fun onCreate(): Boolean {
        // EntryPoints.get reads the repository off the application-wide Hilt component through the
        // SceneRepositoryProvider interface declared below.
        sceneRepository = EntryPoints.get(context!!.applicationContext, SceneRepositoryProvider::class.java).sceneRepository
        // The '*' matches any single path segment, so 'scene/abc' matches while 'scene/abc/def'
        // does not and reaches the else branch of query.
        uriMatcher.addURI(context!!.applicationInfo.packageName + ".SCENE_AUTHORITY", "scene/*", SCENE)
        return true
    }

    override fun query(uri: Uri, projection: Array<String?>?, selection: String?, selectionArgs: Array<String?>?, sortOrder: String?): Cursor =
        when (uriMatcher.match(uri)) {
            SCENE -> MatrixCursor(arrayOf("data")).apply {
                // blockingGet holds the calling thread until the repository's Single emits and
                // rethrows its error, so a failed lookup surfaces as an exception from query
                // rather than an empty cursor.
                addRow(arrayOf(sceneRepository.getSceneById(ObjectIdParcelable(uri.lastPathSegment!!)).blockingGet().toBytes()))
            }
            else -> throw UnsupportedOperationException("URI unsupported $uri")
        }

    override fun insert(uri: Uri, values: ContentValues?): Uri = throw UnsupportedOperationException("URI unsupported $uri")

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String?>?): Int =
        throw UnsupportedOperationException("URI unsupported $uri")

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String?>?): Int =
        throw UnsupportedOperationException("URI unsupported $uri")

    /**
     * No MIME type is reported for any URI.
     */
    override fun getType(uri: Uri): String? = null

    interface SceneRepositoryProvider {
        val sceneRepository: SceneRepository2
    }

    private companion object {
        private const val SCENE = 1
    }
}
