package app.sync

import app.valbetec.createCompletable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import org.mongodb.kbson.BsonUndefined
import sellelor.AuthViewState
import sellelor.internal.EjsonEncoder
import sellelor.internal.FunctionCaller
import sellelor.json.BsonJson

class SessionRepository(private val realmClient: RealmClient) :
    FunctionClient {

    override fun addUserToScenes(
        userId: String,
        sceneId: List<String>,
        projectHexString: String
    ): Observable<Unit> {
        // Without a current user or auth state the block ends without calling the server function.
        return createCompletable {
            val user = realmClient.currentUser() ?: return@createCompletable
            val userAuth: AuthViewState? = user.authState() ?: return@createCompletable

            // Arguments are positional: project tag, user, then the scene list. Removal passes the
            // scene before the user.
            val arguments = BsonJson.toJson(
                EjsonEncoder.encode(arrayOf<Any?>("project=$projectHexString", userId, sceneId).toList())
            )
            val response = (userAuth as FunctionCaller).call("addUserToScenes", arguments)
            // The reply is decoded as BsonUndefined and the result is not used.
            val callFunction = EjsonEncoder.decode(BsonUndefined::class, BsonJson.fromJson(response)) as BsonUndefined
        }.c(Observable.just(Unit)).subscribeOn(Schedulers.d()).map(UsersAddedMapper)
    }

    override fun removeUserFromScenes(
        userId: String,
        sceneIds: List<String>,
        projectHexString: String
    ): Observable<Unit> {
        // One call per scene, each on its own subscription.
        return sceneIds.map { sceneId ->
            createCompletable {
                val user = realmClient.currentUser() ?: return@createCompletable
                val userAuth: AuthViewState? = user.authState() ?: return@createCompletable

                val arguments = BsonJson.toJson(
                    EjsonEncoder.encode(arrayOf<Any?>("project=$projectHexString", sceneId, userId).toList())
                )
                val response = (userAuth as FunctionCaller).call("removeUserFromScene", arguments)
                val callFunction = EjsonEncoder.decode(BsonUndefined::class, BsonJson.fromJson(response)) as BsonUndefined
            }.c(Observable.just(Unit)).subscribeOn(Schedulers.d()).map(UserRemovedMapper)
        }.let {
            // combineLatest over no sources completes without emitting, so an empty list yields a
            // single Unit instead.
            if (it.isEmpty()) {
                Observable.just(Unit)
            } else {
                // Emits only after every per-scene call has emitted; with 3 scenes, nothing
                // arrives until all 3 have.
                Observable.combineLatest(
                    it,
                    ScenesCombinedMapper
                )
            }
        }
    }

    /**
     * Only the project tag is sent; the call is made with the current user's auth state.
     */
    override fun removeSelfFromProject(projectHexString: String): Observable<Unit> {
        return createCompletable {
            val user = realmClient.currentUser() ?: return@createCompletable
            val userAuth: AuthViewState? = user.authState() ?: return@createCompletable

            val arguments = BsonJson.toJson(
                EjsonEncoder.encode(arrayOf<Any?>("project=$projectHexString").toList())
            )
            val response = (userAuth as FunctionCaller).call("removeSelfFromProject", arguments)
            val callFunction = EjsonEncoder.decode(BsonUndefined::class, BsonJson.fromJson(response)) as BsonUndefined

        }.c(Observable.just(Unit)).subscribeOn(Schedulers.d()).map(SelfRemovedMapper)
    }

    /**
     * These mappers discard their input, so callers receive only Unit.
     */
    object UsersAddedMapper : Function<Unit, Unit> {
        override fun apply(addUsers: Unit) {}
    }

    object UserRemovedMapper : Function<Unit, Unit> {
        override fun apply(removed: Unit) {}
    }

    object ScenesCombinedMapper : Function<Array<Any?>, Unit> {
        override fun apply(res: Array<Any?>) {}
    }

    object SelfRemovedMapper : Function<Unit, Unit> {
        override fun apply(removed: Unit) {}
    }
}
