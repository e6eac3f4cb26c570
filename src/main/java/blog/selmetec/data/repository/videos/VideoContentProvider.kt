/*
 * Lets other processes read, create and update videos through a content provider backed by a
 * VideoRepository from the Hilt graph. onCreate registers three paths under the package name plus
 * ".VIDEO_AUTHORITY". Reads return the video as bytes in a single "data" column, and writes decode
 * a Video from the "data" bytes of the values. Each call blocks until the repository call
 * finishes.
 */
package blog.selmetec.data.repository.videos

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import app.collections.fromBytes
import app.collections.toBytes
import app.video.storage.VideoRepository
import blog.selmetec.data.cdm.video.Video
import dagger.hilt.EntryPoints
import java.util.UUID
import kotlinx.parcelize.parcelableCreator

class VideoContentProvider : ContentProvider() {

	private companion object {

		private const val CREATE_VIDEO = 2

		private const val VIDEO = 1

	}

	private lateinit var videoRepository: VideoRepository

	private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)

	override fun onCreate(): Boolean {
		val applicationContext = context?.applicationContext!!
		val provider = EntryPoints.get(
			applicationContext,
			VideoRepositoryProvider::class.java
		)
		videoRepository = provider.videoRepository
		uriMatcher.addURI(
			context!!.applicationInfo.packageName + ".VIDEO_AUTHORITY",
			"video/*",
			VIDEO
		)
		uriMatcher.addURI(
			context!!.applicationInfo.packageName + ".VIDEO_AUTHORITY",
			"create_video",
			CREATE_VIDEO
		)
		// "update_video" shares the CREATE_VIDEO code with "create_video", so insert and update
		// each accept either path.
		uriMatcher.addURI(
			context!!.applicationInfo.packageName + ".VIDEO_AUTHORITY",
			"update_video",
			CREATE_VIDEO
		)
		return true
	}

	override fun query(
		uri: Uri,
		projection: Array<String?>?,
		selection: String?,
		selectionArgs: Array<String?>?,
		sortOrder: String?
	): Cursor {
		return when (uriMatcher.match(uri)) {
			VIDEO -> {
				// The segment must be a UUID string, or fromString throws
				// IllegalArgumentException. The cursor then holds one row with the serialized
				// video.
				val videoId = UUID.fromString(uri.lastPathSegment)
				val video: Video = videoRepository.getVideoById(videoId!!).blockingGet()
				val cursor = MatrixCursor(arrayOf("data"))
				cursor.addRow(arrayOf(video.toBytes()))
				cursor
			}
			else -> throw UnsupportedOperationException("URI unsupported $uri")
		}
	}

	override fun insert(
		uri: Uri,
		values: ContentValues?
	): Uri {
		return when (uriMatcher.match(uri)) {
			CREATE_VIDEO -> {
				// The bytes are read with the parcelize creator for Video. If "data" is missing,
				// the !! throws.
				val video = values?.getAsByteArray("data")?.fromBytes(parcelableCreator<Video>())
				videoRepository.saveVideo(video!!).blockingGet()
				return uri
			}
			else -> throw UnsupportedOperationException("URI unsupported $uri")
		}
	}

	override fun update(
		uri: Uri,
		values: ContentValues?,
		selection: String?,
		selectionArgs: Array<String?>?
	): Int {
		return when (uriMatcher.match(uri)) {
			CREATE_VIDEO -> {
				val video = values?.getAsByteArray("data")?.fromBytes(parcelableCreator<Video>())
				videoRepository.updateVideo(video!!).blockingGet()
				// Reports one row changed once the update finishes.
				1
			}
			else -> throw UnsupportedOperationException("URI unsupported $uri")
		}
	}

	override fun delete(
		uri: Uri,
		selection: String?,
		selectionArgs: Array<String?>?
	): Int {
		// Every URI gets 0 back, and nothing is deleted.
		return 0
	}

	override fun getType(uri: Uri): String? {
		return null
	}

	interface VideoRepositoryProvider {

		val videoRepository: VideoRepository

	}
}
