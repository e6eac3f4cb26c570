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
package io.realm.kotlin.mongodb.exceptions

import io.realm.kotlin.exceptions.RealmException

/** Base of the errors that come from talking to App Services. */
public open class AppException internal constructor(message: String) : RealmException(message)

/** The server answered with an error. */
public open class ServiceException internal constructor(message: String) : AppException(message)

/** A server function failed to run (or does not exist). */
public class FunctionExecutionException internal constructor(message: String) : ServiceException(message)

/** An error reported by a sync session. */
public open class SyncException internal constructor(message: String) : AppException(message)
