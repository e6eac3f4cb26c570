/*
 * Hands transitions from the app's transition repository to content resolver reads, one transition
 * per query. onCreate must run before query: it fetches the repository from the application's Hilt
 * component and registers the URI pattern. query parses the numeric id, blocks until the
 * repository returns the transition and puts its bytes in a one-row cursor. Insert, update and
 * delete throw, so the provider is read-only.
 */
package blog.selmetec.data.repository.transition

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import app.collections.toBytes
import blog.selmetec.data.cdm.asset.Transition
import dagger.hilt.EntryPoints
import transition.TransitionRepository

/**
 * Serves one stored transition at "transition/<id>" under the package name plus
 * ".TRANSITION_AUTHORITY", as a single "data" column holding its parcel bytes.
 */
class TransitionContentProvider : ContentProvider() {

	private lateinit var transitionRepository: TransitionRepository

	private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)

	override fun onCreate(): Boolean {
		val applicationContext = context?.applicationContext!!
		val provider = EntryPoints.get(
			applicationContext,
			TransitionRepositoryProvider::class.java
		)
		transitionRepository = provider.transitionRepository
		// '#' matches only a segment of digits, so 'transition/12' matches while 'transition/abc'
		// falls to the else branch of query and throws.
		uriMatcher.addURI(context!!.applicationInfo.packageName + ".TRANSITION_AUTHORITY", "transition/#", TRANSITION)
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
			TRANSITION -> {
				// For 'transition/12' the last segment '12' becomes id 12; a digit string beyond
				// Int range makes toInt throw NumberFormatException. blockingGet waits on the
				// calling thread and rethrows any error of the Single.
				val transition: Transition = transitionRepository.getTransitionById(uri.lastPathSegment!!.toInt()).blockingGet()
				val cursor = MatrixCursor(arrayOf("data"))
				cursor.addRow(arrayOf(transition.toBytes()))
				cursor
			}
			else -> throw UnsupportedOperationException("URI unsupported $uri")
		}
	}

	override fun insert(uri: Uri, values: ContentValues?): Uri = throw UnsupportedOperationException("URI unsupported $uri")

	override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String?>?): Int =
		throw UnsupportedOperationException("URI unsupported $uri")

	override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String?>?): Int =
		throw UnsupportedOperationException("URI unsupported $uri")

	override fun getType(uri: Uri): String? = null

	interface TransitionRepositoryProvider {

		val transitionRepository: TransitionRepository

	}

	/**
	 * TRANSITION is the code the matcher returns for the registered pattern; any other URI gets
	 * NO_MATCH (-1).
	 */
	private companion object {
		private const val TRANSITION = 1
	}
}
