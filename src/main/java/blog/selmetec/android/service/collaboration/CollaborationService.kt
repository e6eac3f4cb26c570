package blog.selmetec.android.service.collaboration

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import androidx.core.content.ContextCompat
import app.collab.scene.SceneRepository
import app.data.userinfo.UserInfoRepository
import app.download.auth.HttpInterceptors
import app.project.data.ProjectReader
import app.projects.sync.ProjectRepository
import app.repository.routing.CollaborationFactory
import app.sync.RealmClient
import java.util.concurrent.atomic.AtomicBoolean
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.common.ObjectIdParcelable
import app.project.actions.IsRestProtocolPredicate
import blog.selmetec.data.cdm.User
import collaboration.CollaborationListener
import collaboration.CollaborationService2
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * The bound service behind ProjectClient: every project and scene edit the app makes goes through
 * it. Each binder call picks the user's back end (the Realm pair or the GraphQL pair, by the
 * user's collaboration protocol) from [collaborationFactory], runs the matching repository call and
 * reports the caller's token back through the registered listener once it is done.
 */
class CollaborationService : CollaborationServiceBase() {
    // Set by CollaborationWiring when the service is injected.
    @JvmField var collaborationFactory: CollaborationFactory? = null
    @JvmField var interceptor: HttpInterceptors? = null
    @JvmField var projectContentResolver: ProjectReader? = null
    @JvmField var realmClient: RealmClient? = null
    @JvmField var session: UserInfoRepository? = null

    @Volatile
    internal var collaborationListener: CollaborationListener? = null

    private val disposables by lazy(DisposableFactory)

    private val listSync by lazy(ListSyncDisposableFactory)

    /** Set once this session's sync user is asked to log in (the login lands later), so calls meanwhile ask no second one. */
    private val syncLogin = AtomicBoolean()

    /** The app's session ended (sign-out or a refused token): its sync user is logged out too. */
    private val sessionEnd = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            syncLogin.set(false)
            realmClient!!.logout()
        }
    }

    private val binder = object : CollaborationService2.Stub() {
        override fun registerCallback(listener: CollaborationListener) {
            collaborationListener = listener
            syncProjectList()
        }

        override fun updateMembers(projectIds: Array<String>) {
            disposables.add(Observable.just(projectIds.map { ObjectIdParcelable(it) })
                .filter(NonEmptyListPredicate)
                .switchMap(ProjectFetchMerger(this@CollaborationService))
                .flatMapSingle(::storeProject)
                .subscribe({ notifyProjectUpdated(it) }, ErrorLogger))
        }

        override fun joinSession(projectId: String) {
            disposables.add(projects().flatMapObservable { it.observeProject(ObjectIdParcelable(projectId)) }
                .flatMapSingle { storeProject(it as Project) }
                .subscribe({ notifyProjectUpdated(it) }, JoinedProjectErrorLogger))
        }

        override fun markRead(projectId: String, token: String) =
            onProjects(token) { it.loadScenes(ObjectIdParcelable(projectId)) }

        override fun addPages(projectId: String, email: String, sceneIds: Array<String>, token: String) =
            onProjects(token) { it.updateProject(ObjectIdParcelable(projectId), email, sceneIds.map { id -> ObjectIdParcelable(id) }) }

        override fun removePages(projectId: String, email: String, sceneIds: Array<String>, token: String) =
            onProjects(token) { it.addScenes(ObjectIdParcelable(projectId), email, sceneIds.map { id -> ObjectIdParcelable(id) }) }

        override fun updateCursor(sceneId: String, projectId: String, duration: String?, token: String) =
            onScenes(token) { it.setScale(ObjectIdParcelable(sceneId), ObjectIdParcelable(projectId), duration?.toDouble()) }

        override fun reportError(projectId: String, token: String) =
            onProjects(token) { it.getProject(ObjectIdParcelable(projectId)) }

        override fun acknowledgeUpdate(projectId: String, token: String) =
            onProjects(token) { it.archiveProject(ObjectIdParcelable(projectId)) }

        // ProjectClient.publishProject: the editor tells it a scene's id once the scene (or its
        // b-roles) changed on the device, so the whole scene is updated (UpdateScene).
        override fun pauseSync(projectId: String, token: String) =
            onScenes(token) { it.getSceneAssets(ObjectIdParcelable(projectId)) }

        override fun leaveSession(projectId: String, token: String) =
            onProjects(token) { it.duplicateProject(ObjectIdParcelable(projectId)) }

        override fun removeMember(projectId: String, token: String) =
            onProjects(token) { it.deleteProject(ObjectIdParcelable(projectId)) }

        override fun replyComment(projectId: String, sceneId: String, token: String) =
            onScenes(token) { it.deleteScene(ObjectIdParcelable(projectId), ObjectIdParcelable(sceneId)) }

        override fun declineInvite(projectId: String, token: String) =
            onScenes(token) { it.getScene(ObjectIdParcelable(projectId)) }

        override fun lockPage(projectId: String, sceneId: String, token: String) =
            onScenes(token) { it.addAsset(ObjectIdParcelable(projectId), ObjectIdParcelable(sceneId)) }

        override fun setPermission(projectId: String, sceneId: String, visible: Boolean, token: String) =
            onScenes(token) { it.setVisible(ObjectIdParcelable(projectId), ObjectIdParcelable(sceneId), visible) }

        override fun unsubscribe(projectId: String, token: String) =
            onProjects(token) { it.cancelProject(ObjectIdParcelable(projectId)) }

        override fun subscribe2(projectId: String, token: String) =
            onProjects(token) { it.restoreProject(ObjectIdParcelable(projectId)) }

        override fun addAnnotation(projectId: String, id: String, sceneId: String, token: String) =
            onScenes(token) { it.setLabel(ObjectIdParcelable(projectId), id, ObjectIdParcelable(sceneId)) }

        override fun editTitle(projectId: String, token: String) =
            onScenes(token) { it.refreshScene(ObjectIdParcelable(projectId)) }

        override fun acceptInvite(projectId: String, token: String) =
            onScenes(token) { it.listScenes(ObjectIdParcelable(projectId)) }

        override fun postComment(projectId: String, sceneId: String, order: Int, token: String) =
            onScenes(token) { it.setOrder(ObjectIdParcelable(projectId), ObjectIdParcelable(sceneId), order) }

        override fun setVisibility(projectId: String, sceneId: String, locked: Boolean, token: String) =
            onScenes(token) { it.setLocked(ObjectIdParcelable(projectId), ObjectIdParcelable(sceneId), locked) }

        override fun unlockPage(projectId: String, token: String) =
            onProjects(token) { it.fetchProject(ObjectIdParcelable(projectId)) }

        override fun closeStory(projectId: String, token: String) =
            onScenes(token) { it.publishScene(ObjectIdParcelable(projectId)) }

        override fun cancelEdit(projectId: String, token: String) =
            onProjects(token) { it.exportProject(ObjectIdParcelable(projectId)) }

        override fun resumeSync(projectId: String, token: String) =
            onScenes(token) { it.getSceneAssets(ObjectIdParcelable(projectId)) }

        override fun addCollaborator(projectId: String, text: String, token: String) =
            onProjects(token) { it.renameProject(ObjectIdParcelable(projectId), text) }

        // ProjectClient.renameScene comes after the scene was renamed on the device: the whole
        // scene, with its new name, is updated (UpdateScene).
        override fun sendMessage(sceneId: String, text: String, token: String) =
            onScenes(token) { it.getSceneAssets(ObjectIdParcelable(sceneId)) }

        // The client sends -1 for "no layer".
        override fun setRole(projectId: String, sceneId: String, layer: Int, token: String) =
            onScenes(token) { it.setLayer(ObjectIdParcelable(projectId), ObjectIdParcelable(sceneId), layer.takeUnless { l -> l == -1 }) }

        // ProjectClient.moveScene follows a scene inserted on the device (the add-scene screens),
        // or an opener's or closer's takes removed (the opener/closer sheet): a new scene is
        // inserted, an opener or closer loses its take on the back end.
        override fun sendInvite(projectId: String, sceneId: String, token: String) =
            onScenes(token) { scenes ->
                val project = ObjectIdParcelable(projectId)
                val scene = ObjectIdParcelable(sceneId)
                projectContentResolver!!.getProjectById(project).flatMap {
                    if (scene == it.opener.id || scene == it.closer.id) scenes.moveAsset(project, scene) else scenes.addAsset(project, scene)
                }
            }

        override fun renameStory(projectId: String, token: String) =
            onScenes(token) { it.duplicateScene(ObjectIdParcelable(projectId)) }

        override fun openStory(projectId: String, token: String) =
            onScenes(token) { it.removeScene(ObjectIdParcelable(projectId)) }
    }

    override fun onBind(intent: Intent): IBinder = binder

    override fun onCreate() {
        super.onCreate()
        ContextCompat.registerReceiver(this, sessionEnd, IntentFilter(SESSION_DELETED), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onDestroy() {
        unregisterReceiver(sessionEnd)
        disposables.dispose()
        listSync.dispose()
        super.onDestroy()
    }

    /**
     * The Realm pair unless the user's protocol is REST (GraphQL). A Realm user with no sync user yet
     * is first logged in to the sync app with the session's collaboration token.
     */
    @Suppress("UNCHECKED_CAST")
    private fun usesRealm(): Single<Boolean> = (session!!.get() as Observable<User>).firstOrError().map { user ->
        val realm = !IsRestProtocolPredicate.apply(user)
        val token = user.collaborationToken
        if (realm && token != null && realmClient!!.getCurrentUser() == null && syncLogin.compareAndSet(false, true)) realmClient!!.login(token)
        realm
    }

    private fun projects(): Single<ProjectRepository> = usesRealm().map { collaborationFactory!!.selectProjectRepository(it) }

    private fun scenes(): Single<SceneRepository> = usesRealm().map { collaborationFactory!!.selectSceneRepository(it) }

    private fun onProjects(token: String, call: (ProjectRepository) -> Single<*>) = report(token, projects().flatMap(call))

    private fun onScenes(token: String, call: (SceneRepository) -> Single<*>) = report(token, scenes().flatMap(call))

    /** Reports [token] back to the listener once [work] succeeds; an error is logged. */
    private fun report(token: String, work: Single<*>) {
        disposables.add(work.map { }.subscribe(ListenerNotifier(this, token), ReportedCallErrorLogger))
    }

    /**
     * Keeps the device's list of the user's shared projects in step with the user's back end while
     * a client is registered: projects no longer listed are removed, listed ones are fetched and
     * stored, and each stored project is reported to the client.
     */
    private fun syncProjectList() {
        listSync.clear()
        listSync.add(projects().flatMapObservable { it.observeProjects() }
            .flatMapSingle { ids -> projectContentResolver!!.getProjectsByIds(ids as List<ObjectIdParcelable>) }
            .subscribe({ }, ProjectListErrorLogger))
        listSync.add(projects().flatMapObservable { it.observeChanges() }
            .concatMapSingle { fetched -> storeProjects(fetched as List<Project>) }
            .subscribe({ ids -> ids.forEach(::notifyProjectUpdated) }, ProjectChangesErrorLogger))
    }

    private fun storeProjects(projects: List<Project>): Single<List<String>> =
        projectContentResolver!!.getProjectsByScenes(projects).map { projects.map { it.id.hexString } }

    /** Stores a project fetched from the back end in the local store; emits its id. */
    private fun storeProject(project: Project): Single<String> =
        projectContentResolver!!.getProjectsByScenes(listOf(project)).map { project.id.hexString }

    private fun notifyProjectUpdated(projectId: String) {
        collaborationListener?.onProjectUpdated(projectId)
    }

    companion object {
        /** Sent by the session when it is cleared. */
        private const val SESSION_DELETED = "blog.selmetec.data.common.session.DELETED"

        /** The repository a fetch of the given projects goes to (the user's back end). */
        @JvmStatic
        fun projectRepositoryOf(service: CollaborationService): ProjectRepository = service.projects().blockingGet()
    }
}
