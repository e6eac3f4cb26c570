/*
 * Stores and fetches Video objects through the app's ContentResolver, each one serialized to a
 * byte array under the data column. The public methods wrap private blocking calls in
 * Single.fromCallable, so no resolver work runs until subscription, and then it runs on the
 * subscribing thread. Every URI is a base built from the package name plus an operation path.
 */
package app.video.storage

import kotlinx.parcelize.parcelableCreator
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import app.collections.fromBytes
import app.collections.toBytes
import blog.selmetec.data.cdm.video.Video
import io.reactivex.rxjava3.core.Single
import java.util.UUID

/**
 * A repository that implements a data source for videos as content from ContentResolver
 * The URI address for the content of videos: "content://'application_id'.VIDEO_AUTHORITY/"
 */
class ContentVideoRepository(private val context: Context) : VideoContentResolver {

    override fun updateVideo(video: Video): Single<Unit> {
        return Single.fromCallable {
            updateVideoBlocking(video)
        }
    }

    override fun insertVideo(video: Video): Single<Unit> {
        return Single.fromCallable {
            insertVideoBlocking(video)
        }
    }

    override fun getVideoById(id: UUID): Single<Video> {
        return Single.fromCallable {
            queryVideoById(id)
        }
    }

    private fun insertVideoBlocking(video: Video) {
        with(context) {
            val uri = getContentUri().buildUpon().appendPath("create_video").build()
            val values = ContentValues().apply { put("data", video.toBytes()) }
            contentResolver.insert(uri, values)
        }
    }

    /**
     * If query returns null, the use block is skipped, the expression yields null and !! throws,
     * which fromCallable turns into an error from the Single.
     */
    private fun queryVideoById(id: UUID): Video = with(context) {
        val uri = getContentUri().buildUpon().appendPath("video").appendPath(id.toString()).build()
        contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            cursor.moveToFirst()
            val byteArray = cursor.getBlob(cursor.getColumnIndex("data"))
            // Rebuilds the Video from the stored bytes with its Parcelable creator, the inverse of
            // the toBytes call used when writing.
            byteArray.fromBytes(parcelableCreator<Video>())
        }
    }!!

    private fun updateVideoBlocking(video: Video) {
        with(context) {
            val uri = getContentUri().buildUpon().appendPath("update_video").build()
            val values = ContentValues().apply { put("data", video.toBytes()) }
            contentResolver.update(uri, values, null, null)
        }
    }

    private companion object ContentUris {
        fun Context.getContentUri(): Uri = Uri.parse("content://${applicationInfo.packageName}.VIDEO_AUTHORITY")
    }
}
