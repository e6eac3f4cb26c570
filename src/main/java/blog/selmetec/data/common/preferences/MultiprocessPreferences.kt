package blog.selmetec.data.common.preferences

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.preference.PreferenceManager

class MultiprocessPreferences : ContentProvider() {
    override fun onCreate(): Boolean {
        // Initialise only once per process, because the matcher is static and UriBuilder may
        // already have set it up.
        if (uriMatcher == null) {
            companion.initAuthority(context)
        }
        return true
    }

    override fun insert(uri: Uri, contentValues: ContentValues?): Uri? {
        // The matcher accepts only URIs with exactly two path segments under the authority.
        if (uriMatcher!!.match(uri) != VALUE) {
            throw IllegalArgumentException("Unsupported uri $uri")
        }
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context!!.applicationContext)
        val editor = sharedPreferences.edit()
        // The key and type segments of the URI are ignored here, and every entry in the
        // ContentValues is written, so one insert can set many keys.
        val values = contentValues?.valueSet() ?: setOf()
        for (item in values) {
            val key = item.key
            val value = item.value
            when (value) {
                null -> editor.remove(key)
                is String -> editor.putString(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Long -> editor.putLong(key, value)
                is Int -> editor.putInt(key, value)
                is Float -> editor.putFloat(key, value)
                else -> throw IllegalArgumentException("Unsupported type $uri")
            }
        }
        editor.apply()
        return uri
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        if (uriMatcher!!.match(uri) != VALUE) {
            throw IllegalArgumentException("Unsupported uri $uri")
        }
        // Segments are key, then type. For example, .../token/string reads the key "token" as a
        // String.
        val key = uri.pathSegments[0]
        val type = uri.pathSegments[1]
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context!!.applicationContext)
        val matrixCursor = MatrixCursor(arrayOf(key))
        // A missing key gives one column and zero rows, so callers can tell an absent key from a
        // default value.
        if (sharedPreferences.contains(key)) {
            val matrixRowBuilder = matrixCursor.newRow()
            when (type) {
                "string" -> matrixRowBuilder.add(sharedPreferences.getString(key, null))
                "boolean" -> matrixRowBuilder.add(if (sharedPreferences.getBoolean(key, false)) 1 else 0)
                "long" -> matrixRowBuilder.add(sharedPreferences.getLong(key, 0))
                "integer" -> matrixRowBuilder.add(sharedPreferences.getInt(key, 0))
                "float" -> matrixRowBuilder.add(sharedPreferences.getFloat(key, 0f))
                else -> throw IllegalArgumentException("Unsupported type $uri")
            }
        }
        return matrixCursor
    }

    override fun getType(uri: Uri): String {
        return "vnd.android.cursor.item/vnd." + authority + ".item"
    }

    override fun update(uri: Uri, contentValues: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        throw UnsupportedOperationException()
    }

    override fun delete(uri: Uri, s: String?, strings: Array<String>?): Int {
        if (uriMatcher!!.match(uri) != VALUE) {
            throw IllegalArgumentException("Unsupported uri $uri")
        }
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context!!.applicationContext)
        // Clears every preference whatever key the URI names, and commits synchronously. The
        // returned count is always 0.
        sharedPreferences.edit().clear().commit()
        return 0
    }

    companion object {

        private val companion = UriBuilder()

        private var authorityUri: Uri? = null
        private var authority: String? = null
        private var uriMatcher: UriMatcher? = null

        /**
         * The code uriMatcher returns for any key/type URI.
         */
        const val VALUE = 65536
    }

    class PreferenceWriterFactory(private val context: Context) {
        fun newEditor(): PreferenceWriter {
            return PreferenceWriter(context)
        }
    }

    class PreferenceWriter internal constructor(private var context: Context) {
        private val values: ContentValues = ContentValues()

        private fun buildUriInternal(context: Context, key: String, type: String): Uri {
            return companion.buildUriInternal(context, key, type)
        }

        fun insert2() {
            context.contentResolver.insert(buildUriInternal(context, "key", "type"), values)
        }

        fun putNull(key: String): PreferenceWriter {
            // A null entry makes the provider remove this key on save.
            values.putNull(key)
            return this
        }

        /**
         * Values are not cleared afterwards, so saving again resends them.
         */
        fun save() {
            insert2()
        }
    }

    internal class UriBuilder {

        val uri: Uri?
            get() = authorityUri

        fun getAuthority(): String? {
            return MultiprocessPreferences.authority
        }

        fun buildUriInternal(context: Context, key: String, type: String): Uri {
            // Lets a process build URIs even if the provider's onCreate has not run in it.
            if (authorityUri == null) {
                initAuthority(context)
            }
            return authorityUri!!.buildUpon().appendPath(key).appendPath(type).build()
        }

        fun initAuthority(context: Context?) {
            // A null context gives an authority that starts with the dot.
            this.setAuthority((context?.packageName ?: "") + ".PREFFERENCE_AUTHORITY")
            uriMatcher = UriMatcher(UriMatcher.NO_MATCH)
            uriMatcher!!.addURI(getAuthority(), "*/*", VALUE)
            this.setAuthorityUri(Uri.parse("content://" + getAuthority()))
        }

        fun setAuthorityUri(authorityUri: Uri) {
            MultiprocessPreferences.authorityUri = authorityUri
        }

        fun setAuthority(authority: String) {
            MultiprocessPreferences.authority = authority
        }
    }
}
