/*
 * Reads and writes the signed-in user's session through this app's user content provider rather
 * than a database. Each public method wraps a private row helper in Single.fromCallable. The
 * provider call therefore happens only on subscription and on the subscribing thread, since no
 * scheduler is set here. Every helper builds its URI from the shared authority object and then
 * appends a path. Session data travels as a byte array in the "data" column, written with toBytes
 * and read back with fromBytes(User.CREATOR).
 */
package userdata

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import blog.selmetec.data.cdm.User
import blog.selmetec.data.entity.user.UserInfoEntity
import io.reactivex.rxjava3.core.Single
import app.collections.fromBytes
import app.collections.toBytes

class ProviderUserSource(private val context: Context) : UserContentResolver {
    override fun insertSession(userSession: UserInfoEntity): Single<Unit> =
        Single.fromCallable { insertSessionRow(userSession) }

    override fun updateSendboxPreference(userId: String, enabled: Boolean): Single<Unit> =
        Single.fromCallable { updateSendboxPreferenceRow(userId, enabled) }

    override fun getSession(): Single<User> =
        Single.fromCallable { querySessionRow() }

    override fun updateSession(user: UserInfoEntity): Single<Unit> =
        Single.fromCallable { updateSessionRow(user) }

    override fun clearSession(): Single<Unit> =
        Single.fromCallable { clearSessionRow() }

    private fun insertSessionRow(userSession: UserInfoEntity) {
        val uri = authority.buildAuthorityUri(context).buildUpon()
            .appendPath("session")
            .build()

        val values = ContentValues().apply {
            put("data", userSession.toBytes())
        }

        context.contentResolver.insert(uri, values)
    }

    /**
     * Targets user_sendbox_preference/<userId> and writes the Boolean itself into "data", not
     * serialized bytes.
     */
    private fun updateSendboxPreferenceRow(userId: String, enabled: Boolean) {
        val uri = authority.buildAuthorityUri(context).buildUpon()
            .appendPath("user_sendbox_preference")
            .appendPath(userId)
            .build()

        val values = ContentValues().apply {
            put("data", enabled)
        }

        context.contentResolver.update(uri, values, null, null)
    }

    /**
     * Returns the session decoded from the first row's data blob. A null cursor leaves session
     * null, so the !! fails the Single with NullPointerException.
     */
    private fun querySessionRow(): User {
        val uri = authority.buildAuthorityUri(context).buildUpon()
            .appendPath("session")
            .build()

        var session: User? = null

        context.contentResolver.query(uri, null, null, null, null)?.use {
            it.moveToFirst()
            val data = it.getBlob(it.getColumnIndex("data"))
            session = data.fromBytes(User.CREATOR)
        }

        return session!!
    }

    private fun updateSessionRow(user: UserInfoEntity) {
        val uri = authority.buildAuthorityUri(context).buildUpon()
            .appendPath("session")
            .build()

        val values = ContentValues().apply {
            put("data", user.toBytes())
        }

        context.contentResolver.update(uri, values, null, null)
    }

    private fun clearSessionRow() {
        val uri = authority.buildAuthorityUri(context).buildUpon()
            .appendPath("session")
            .build()

        context.contentResolver.delete(uri, null, null)
    }

    private class AuthorityUris {
        // Base URI of the user content provider of this application
        fun buildAuthorityUri(context: Context): Uri =
            Uri.parse("content://${context.applicationInfo.packageName}.USER_AUTHORITY")
    }

    companion object {
        /**
         * One instance with no state is shared by every ProviderUserSource.
         */
        private val authority = AuthorityUris()
    }
}
