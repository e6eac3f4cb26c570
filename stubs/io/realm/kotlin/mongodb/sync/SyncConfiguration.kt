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
package io.realm.kotlin.mongodb.sync

import io.realm.kotlin.Configuration
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.internal.InternalConfiguration
import io.realm.kotlin.mongodb.User
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.TypedRealmObject
import java.io.File
import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

/** Configuration of a realm synced with the server for one partition value. */
public interface SyncConfiguration : Configuration {
    public val user: User
    public val errorHandler: SyncSession.ErrorHandler

    /**
     * Builder for partition-based sync. The realm file is
     * <syncRootDirectory>/mongodb-realm/<appId>/<userId>/<url-encoded partition value>.realm unless
     * [name] is given.
     */
    public class Builder(
        private val user: User,
        private val partitionValue: String?,
        schema: Set<KClass<out BaseRealmObject>>,
    ) : Configuration.SharedBuilder<SyncConfiguration, Builder>(schema) {
        override var name: String? = null
        private var errorHandler: SyncSession.ErrorHandler =
            SyncSession.ErrorHandler { _, error -> System.err.println("Sync error: $error") }

        init {
            require(user.loggedIn) { "A valid, logged in user is required." }
        }

        override fun name(name: String): Builder = apply {
            checkName(name)
            this.name = name
        }

        public fun errorHandler(errorHandler: SyncSession.ErrorHandler): Builder = apply {
            this.errorHandler = errorHandler
        }

        override fun build(): SyncConfiguration {
            val app = user.app.configuration
            val directory = File(app.syncRootDirectory, "mongodb-realm/${app.appId}/${user.id}").path
            val fileName = name ?: (URLEncoder.encode(partitionValue.toString(), "UTF-8") + ".realm")
            @Suppress("UNCHECKED_CAST")
            val local = RealmConfiguration.Builder(schema as Set<KClass<out TypedRealmObject>>)
                .directory(directory)
                .name(fileName)
                .schemaVersion(schemaVersion)
                .maxNumberOfActiveVersions(maxNumberOfActiveVersions)
                .apply {
                    encryptionKey?.let { encryptionKey(it) }
                    compactOnLaunchCallback?.let { compactOnLaunch(it) }
                    initialDataCallback?.let { initialData(it) }
                }
                .build()
            return LocalSyncConfiguration(user, errorHandler, local as InternalConfiguration)
        }
    }
}

/** A SyncConfiguration that opens its realm as the local RealmConfiguration it wraps. */
internal class LocalSyncConfiguration(
    override val user: User,
    override val errorHandler: SyncSession.ErrorHandler,
    private val local: InternalConfiguration,
) : SyncConfiguration, InternalConfiguration by local {
    /** One session per realm file. */
    val session: SyncSession
        get() = sessions.getOrPut(path) { LocalSyncSession() }

    private companion object {
        val sessions = ConcurrentHashMap<String, SyncSession>()
    }
}
