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

import io.realm.kotlin.mongodb.exceptions.SyncException
import kotlin.time.Duration

/** The sync session of a synced realm. Here it is a local no-op: there is no server. */
public interface SyncSession {
    /** Waits for all server changes to be downloaded; true when done, false on timeout. */
    public suspend fun downloadAllServerChanges(timeout: Duration = Duration.INFINITE): Boolean

    /** Receives the errors of sync sessions. */
    public fun interface ErrorHandler {
        public fun onError(session: SyncSession, error: SyncException)
    }
}

internal class LocalSyncSession : SyncSession {
    override suspend fun downloadAllServerChanges(timeout: Duration): Boolean {
        require(timeout.isPositive()) { "'timeout' must be > 0. It was: $timeout" }
        // No server, so there is never anything to download.
        return true
    }
}
