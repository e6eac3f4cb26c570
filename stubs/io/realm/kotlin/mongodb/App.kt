// Stand-in for io.realm.kotlin:library-sync (not served by any registry). It stands for an App
// Services / Device Sync server that cannot be had here:
//  - login with a JWT credential succeeds locally; the user id is the token's "sub" claim when the
//    token carries one, otherwise a new ObjectId hex string. Users live in memory (per app id) for
//    the life of the process; nothing is persisted or sent anywhere.
//  - a SyncConfiguration opens an ordinary local realm file (through library-base's
//    RealmConfiguration) under <syncRootDirectory>/mongodb-realm/<appId>/<userId>/; sync sessions
//    are local no-ops (nothing to upload or download).
//  - server functions are not available: every Functions.call fails with
//    FunctionExecutionException, as the real API does for a function the server does not have.
// Only the members the app calls.
package io.realm.kotlin.mongodb

import org.json.JSONObject
import org.mongodb.kbson.BsonObjectId
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap

/** The client side of an App Services app. */
public interface App {
    public val configuration: AppConfiguration

    /** The most recently logged-in user that is still logged in, or null. */
    public val currentUser: User?

    public suspend fun login(credentials: Credentials): User

    public companion object {
        public fun create(configuration: AppConfiguration): App = LocalApp(configuration)
    }
}

internal class LocalApp(override val configuration: AppConfiguration) : App {
    // Users are shared by every App made for the same app id, as the real SDK shares them through
    // its user store.
    private val users: MutableList<LocalUser> =
        usersByAppId.getOrPut(configuration.appId) { mutableListOf() }

    override val currentUser: User?
        get() = synchronized(users) { users.lastOrNull { it.loggedIn } }

    override suspend fun login(credentials: Credentials): User {
        val id = when (credentials) {
            is JwtCredentials -> subjectOf(credentials.token) ?: BsonObjectId().toHexString()
            else -> throw IllegalArgumentException("Unsupported credentials: $credentials")
        }
        synchronized(users) {
            val user = users.firstOrNull { it.id == id } ?: LocalUser(this, id)
            users.remove(user)
            users.add(user)
            user.loggedIn = true
            return user
        }
    }

    internal fun logOut(user: LocalUser) {
        synchronized(users) { user.loggedIn = false }
    }

    private companion object {
        val usersByAppId = ConcurrentHashMap<String, MutableList<LocalUser>>()

        /** The "sub" claim of a JWT (header.payload.signature, base64url JSON payload), or null. */
        fun subjectOf(token: String): String? {
            val parts = token.split('.')
            if (parts.size != 3) return null
            return try {
                val payload = String(Base64.getUrlDecoder().decode(parts[1]), Charsets.UTF_8)
                JSONObject(payload).optString("sub").takeIf { it.isNotEmpty() }
            } catch (e: Exception) {
                null
            }
        }
    }
}
