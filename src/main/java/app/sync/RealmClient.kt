package app.sync

import android.content.Context
import io.reactivex.rxjava3.core.Observable
import io.realm.kotlin.Realm
import io.realm.kotlin.mongodb.User

/**
 * The Realm sync session of the signed-in user: its login and one synced realm per partition.
 * Written from SyncSessionRepository (its implementation) and its callers.
 */
interface RealmClient {
    fun getCurrentUser(): User?

    fun login(jwt: String)

    fun initLogging(context: Context)

    fun getRealmObservable(partitionValue: String, strict: Boolean = false): Observable<Realm>

    fun logout()
}
