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
package io.realm.kotlin.mongodb.ext

import io.realm.kotlin.mongodb.Functions
import io.realm.kotlin.mongodb.exceptions.FunctionExecutionException

/** Calls the server function [name] with [args]. No server here: always fails. */
public suspend inline fun <reified T> Functions.call(name: String, vararg args: Any?): T =
    throw functionNotFound(name)

@PublishedApi
internal fun Functions.functionNotFound(name: String): FunctionExecutionException =
    FunctionExecutionException("[Service][FunctionNotFound(4)] function not found: '$name'.")
