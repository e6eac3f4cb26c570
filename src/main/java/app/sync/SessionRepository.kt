/*
 * Exposes server-side Realm app functions as RxJava Observables that each emit a single Unit once
 * the call finishes. Each call runs in an rxCompletable that returns early without calling when
 * there is no current user, so the Unit is still emitted. An error thrown by a call ends the
 * stream with onError and emits no Unit. Removal sends one call per scene and merges them with
 * combineLatest, while an empty scene list emits Unit at once.
 */
package app.sync

import io.realm.kotlin.mongodb.ext.call
import kotlinx.coroutines.rx3.rxCompletable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import org.mongodb.kbson.BsonUndefined

class SessionRepository(private val realmClient: RealmClient) :
    FunctionClient {

    override fun addUserToScenes(
        userId: String,
        sceneId: List<String>,
        projectHexString: String
    ): Observable<Unit> {
        // andThen emits the Unit only after the completable completes, and subscription happens on
        // the IO scheduler.
        return rxCompletable {
            // With no logged-in user, no call is made and the caller still gets a Unit.
            val user = realmClient.getCurrentUser() ?: return@rxCompletable
            // Arguments are positional: project tag, user, then the scene list. Removal passes the
            // scene before the user.
            // The reply is decoded as BsonUndefined and the result is not used.
            val callFunction = user.functions.call<BsonUndefined>("addUserToScenes", "project=$projectHexString", userId, sceneId)
        }.andThen(Observable.just(Unit)).subscribeOn(Schedulers.io()).map(UsersAddedMapper)
    }

    override fun removeUserFromScenes(
        userId: String,
        sceneIds: List<String>,
        projectHexString: String
    ): Observable<Unit> {
        // Each scene gets its own call. combineLatest subscribes to all of them together, so the
        // calls have no set order.
        return sceneIds.map { sceneId ->
            rxCompletable {
                val user = realmClient.getCurrentUser() ?: return@rxCompletable
                val callFunction = user.functions.call<BsonUndefined>("removeUserFromScene", "project=$projectHexString", sceneId, userId)
            }.andThen(Observable.just(Unit)).subscribeOn(Schedulers.io()).map(UserRemovedMapper)
        }.let {
            // combineLatest over an empty list would complete without emitting, so this branch
            // supplies the single Unit.
            if (it.isEmpty()) {
                Observable.just(Unit)
            } else {
                // Each source emits one Unit, so the combined stream emits once after every call
                // succeeds, and any failure errors the whole stream.
                Observable.combineLatest(
                    it,
                    ScenesCombinedMapper
                )
            }
        }
    }

    override fun removeSelfFromProject(projectHexString: String): Observable<Unit> {
        return rxCompletable {
            val user = realmClient.getCurrentUser() ?: return@rxCompletable
            // Only the project tag is passed, with no user id.
            val callFunction = user.functions.call<BsonUndefined>("removeSelfFromProject", "project=$projectHexString")

        }.andThen(Observable.just(Unit)).subscribeOn(Schedulers.io()).map(SelfRemovedMapper)
    }

    /**
     * The empty body returns Unit, so these mappers only fix the emitted type.
     */
    object UsersAddedMapper : Function<Unit, Unit> {
        override fun apply(addUsers: Unit) {}
    }

    object UserRemovedMapper : Function<Unit, Unit> {
        override fun apply(removed: Unit) {}
    }

    /**
     * The array of per-scene values is discarded.
     */
    object ScenesCombinedMapper : Function<Array<Any?>, Unit> {
        override fun apply(res: Array<Any?>) {}
    }

    object SelfRemovedMapper : Function<Unit, Unit> {
        override fun apply(removed: Unit) {}
    }
}
