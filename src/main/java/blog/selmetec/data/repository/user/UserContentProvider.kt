/*
 * Exposes the signed-in user's data to other processes through a content provider. onCreate takes
 * a UserRepository from the Hilt graph and registers two paths under the package name plus
 * ".USER_AUTHORITY". Each operation matches the URI and turns the request into a repository call
 * that it waits on. User objects travel as byte arrays in a single "data" column or value, and any
 * other URI throws UnsupportedOperationException.
 */
package blog.selmetec.data.repository.user

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import app.collections.fromBytes
import app.collections.toBytes
import blog.selmetec.data.cdm.User
import blog.selmetec.data.entity.user.UserInfoEntity
import dagger.hilt.EntryPoints
import userdata.UserRepository

class UserContentProvider : ContentProvider() {

	private lateinit var userRepository: UserRepository

	private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)

	override fun onCreate(): Boolean {
		// Hilt entry points are read from the application context; a null context throws here.
		val applicationContext = context?.applicationContext!!
		val provider = EntryPoints.get(
			applicationContext,
			UserRepositoryProvider::class.java
		)
		val authority = context!!.applicationInfo.packageName + ".USER_AUTHORITY"
		userRepository = provider.userRepository
		uriMatcher.addURI(authority, "session", DATA)
		uriMatcher.addURI(authority, "user_sendbox_preference/*", DATA1)
		return true
	}

	override fun query(
		uri: Uri,
		projection: Array<String?>?,
		selection: String?,
		selectionArgs: Array<String?>?,
		sortOrder: String?
	): Cursor {
		// Only the session path can be queried. The cursor has one row holding the user serialized
		// by toBytes.
		return when (uriMatcher.match(uri)) {
			DATA -> {
				val user: User = userRepository.session().blockingGet()
				val cursor = MatrixCursor(arrayOf("data"))
				cursor.addRow(arrayOf(user.toBytes()))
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
			DATA -> {
				// The "data" value must be bytes that UserInfoEntity.CREATOR can read. If it is
				// missing, the !! below throws.
				val data = values?.getAsByteArray("data")
					?.fromBytes(UserInfoEntity.CREATOR)
				userRepository.saveUser(data!!).blockingGet()
				uri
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
			DATA -> {
				val entity: UserInfoEntity? = values?.getAsByteArray("data")
					?.fromBytes(UserInfoEntity.CREATOR)
				userRepository.updateUser(entity!!).blockingGet()
				// Returns the DATA constant, 1, as the row count once the update has finished.
				DATA
			}
			DATA1 -> {
				// The last path segment is the key and the "data" boolean is the value. Missing
				// ones fall back to an empty string and false.
				userRepository.setSendboxPreference(
					uri.lastPathSegment ?: "",
					values?.getAsBoolean("data") ?: false
				).blockingGet()
				return DATA
			}
			else -> throw UnsupportedOperationException("URI unsupported $uri")
		}
	}

	override fun delete(
		uri: Uri,
		selection: String?,
		selectionArgs: Array<String?>?
	): Int {
		return when (uriMatcher.match(uri)) {
			DATA -> {
				// Deleting the session path clears the session and reports 1.
				userRepository.clearSession().blockingGet()
				return DATA
			}
			else -> throw UnsupportedOperationException("URI unsupported $uri")
		}
	}

	override fun getType(uri: Uri): String? {
		return null
	}

	interface UserRepositoryProvider {

		val userRepository: UserRepository

	}

	private companion object {
		private const val DATA = 1
		private const val DATA1 = 2
	}
}
