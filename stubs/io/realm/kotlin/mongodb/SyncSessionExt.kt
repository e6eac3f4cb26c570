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

import io.realm.kotlin.Realm
import io.realm.kotlin.mongodb.sync.LocalSyncConfiguration
import io.realm.kotlin.mongodb.sync.SyncSession

/** The sync session of a realm opened with a SyncConfiguration. */
public val Realm.syncSession: SyncSession
    get() = (configuration as? LocalSyncConfiguration)?.session
        ?: throw IllegalStateException("This method is only available on synchronized realms.")
