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

public interface User {
    public val app: App
    public val id: String
    public val loggedIn: Boolean

    /** Calls to server functions on behalf of this user. */
    public val functions: Functions

    public suspend fun logOut()
}

internal class LocalUser(override val app: LocalApp, override val id: String) : User {
    @Volatile
    override var loggedIn: Boolean = false

    override val functions: Functions = LocalFunctions(app, this)

    override suspend fun logOut() {
        app.logOut(this)
    }

    override fun toString(): String = "User(id=$id, loggedIn=$loggedIn)"
}
