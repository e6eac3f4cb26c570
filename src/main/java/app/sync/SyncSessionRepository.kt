/*
 * Logs in and out of a Realm App and opens synced Realms keyed by partition value, caching one
 * Realm per partition. Login and logout run their suspend calls on the io scheduler and only log
 * failures, so callers are not told when they finish. getRealmObservable depends on the app's
 * current user: it returns a cached Realm only while that Realm belongs to this user, and
 * otherwise opens a new one. Every Realm opened here uses the configuration built in
 * createSyncConfiguration.
 */
package app.sync

import android.content.Context

import blog.selmetec.data.colaboration.models.CollaborativeAudioClip
import blog.selmetec.data.colaboration.models.CollaborativeAudioMixer
import blog.selmetec.data.colaboration.models.CollaborativeTeldeDex
import blog.selmetec.data.colaboration.models.CollaborativeLut
import blog.selmetec.data.colaboration.models.CollaborativePlaceHolder
import blog.selmetec.data.colaboration.models.CollaborativeProject
import blog.selmetec.data.colaboration.models.CollaborativeScene
import blog.selmetec.data.colaboration.models.CollaborativeSceneTake
import blog.selmetec.data.colaboration.models.CollaborativeTextOverlay
import blog.selmetec.data.colaboration.models.CollaborativeTransition
import blog.selmetec.data.colaboration.models.CollaborativeUrlDetails
import blog.selmetec.data.colaboration.models.CompanySymbol
import blog.selmetec.data.colaboration.models.CompanyVirtualBackground
import blog.selmetec.data.colaboration.models.ProjectHeader
import blog.selmetec.data.colaboration.models.ProjectPermissions
import blog.selmetec.data.colaboration.models.ScenePermission
import blog.selmetec.data.colaboration.models.UserPrivateRealm

import kotlinx.coroutines.rx3.rxSingle

import io.realm.kotlin.mongodb.App
import io.realm.kotlin.mongodb.Credentials
import io.realm.kotlin.mongodb.User

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.kotlin.mongodb.exceptions.SyncException

import io.realm.kotlin.mongodb.sync.SyncConfiguration
import io.realm.kotlin.mongodb.sync.SyncSession

import io.realm.kotlin.Realm

import io.realm.kotlin.log.LogLevel
import io.realm.kotlin.log.RealmLog

import logging.Logger

class SyncSessionRepository(private val app: App) : RealmClient {

    /**
     * Holds one Realm per partition value; an entry is overwritten when a Realm is opened for a
     * different current user.
     */
    private val realmByPartition = HashMap<String, Realm>()

    /**
     * Defines the schema of each synced Realm opened here, so objects of any class not listed
     * cannot be stored in these Realms.
     */
    private val syncedModelClasses = setOf(
        CollaborativeAudioClip::class,
        CollaborativeAudioMixer::class,
        CollaborativeTeldeDex::class,
        CollaborativeLut::class,
        CollaborativeProject::class,
        CollaborativeScene::class,
        CollaborativeSceneTake::class,
        CollaborativeTextOverlay::class,
        CollaborativeTransition::class,
        CollaborativeUrlDetails::class,
        CompanySymbol::class,
        CompanyVirtualBackground::class,
        ProjectHeader::class,
        ProjectPermissions::class,
        ScenePermission::class,
        UserPrivateRealm::class,
        CollaborativePlaceHolder::class
    )

    override fun getCurrentUser(): User? {
        return app.currentUser
    }

    private fun createSyncConfiguration(
        user: User,
        partitionValue: String
    ): SyncConfiguration {
        // Every Realm opened here shares the same class set and schema version, and sync failures
        // are routed to onSyncError.
        return SyncConfiguration.Builder(user, partitionValue, syncedModelClasses)
            .schemaVersion(13L)
            .errorHandler { session, error -> onSyncError(session, error) }
            .build()
    }

    override fun login(jwt: String) {
        // rxSingle wraps the suspend login in a Single on the io scheduler. NoOpConsumer drops the
        // resulting User and errors are only logged, so this returns before login completes.
        rxSingle {
            app.login(Credentials.jwt(jwt))
        }
            .subscribeOn(Schedulers.io())
            .map(NoOpConsumer)
            .subscribe({ }, { Logger.log(it) })
    }

    override fun initLogging(context: Context) {
        // Sends every Realm log level to the default system logger.
        RealmLog.level = LogLevel.ALL
        RealmLog.addDefaultSystemLogger()
    }

    override fun getRealmObservable(partitionValue: String, strict: Boolean): Observable<Realm> {
        // The lookup runs inside map, so it runs again for each subscription rather than once when
        // this method is called.
        return Observable.just(Unit).map {
            val realm = realmByPartition[partitionValue]
            // A cached Realm is reused only if its configuration's user id equals the current
            // user's id. After a user switch, execution falls through and opens a new Realm.
            if (realm != null &&
                (realm.configuration as SyncConfiguration).user.id == app.currentUser?.id
            ) {
                return@map realm
            }
            // With no logged-in user, the !! throws inside map, so subscribers get an error
            // instead of a Realm.
            val loggedInUser = app.currentUser!!
            // Realm.open runs on whichever thread subscribes, because no scheduler is set here.
            val newRealm = Realm.open(createSyncConfiguration(loggedInUser, partitionValue))
            realmByPartition[partitionValue] = newRealm
            return@map newRealm
        }

    }

    override fun logout() {
        rxSingle {
            val user = app.currentUser

            // With no current user, the Single completes without doing anything. Like login,
            // logout does not wait and only logs errors.
            if (user != null) {
                user.logOut()
            }
        }
            .subscribeOn(Schedulers.io()).subscribe({ }, { Logger.log(it) })
    }

    companion object {
        // Logs errors reported by a sync session.
        private fun onSyncError(session: SyncSession, error: SyncException) {
            Logger.log(error)
        }
    }
}
