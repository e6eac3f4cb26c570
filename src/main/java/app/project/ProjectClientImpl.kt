/*
 * Bridges a bound collaboration service to RxJava streams for callers of ProjectClient. Service
 * callbacks arrive on one shared listener, which pushes them into subjects held by this object;
 * read-style methods switch onto those subjects once a service is available. Command methods take
 * the first service, call one remote method with a fresh random request id, and complete when the
 * service reports that id back through onRequestCompleted or after eight seconds. Because the
 * listener is registered whenever a service instance passes through observeService, events only
 * flow after some stream built on it has been subscribed.
 */
package app.project

import android.os.IBinder
import app.components.BaseServiceProvider
import blog.selmetec.data.common.ObjectIdParcelable
import collaboration.CollaborationListener
import collaboration.CollaborationService2
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.UUID
import java.util.concurrent.TimeUnit

class ProjectClientImpl : BaseServiceProvider(), ProjectClient {

    /**
     * Created on first use, whether by a subscriber or by the listener. PublishSubjects replay
     * nothing, so a ping, id or token that arrives before anyone subscribes is dropped.
     */
    private val pingSubject by lazy { PublishSubject.create<Unit>() }
    private val projectIdSubject by lazy { PublishSubject.create<ObjectIdParcelable>() }
    private val sceneIdSubject by lazy { PublishSubject.create<ObjectIdParcelable>() }
    private val tokenSubject by lazy { PublishSubject.create<String>() }
    /**
     * A BehaviorSubject, so a late subscriber still gets the most recent active or inactive flag
     * at once.
     */
    private val stateSubject by lazy { BehaviorSubject.create<Boolean>() }

    /**
     * Each callback only forwards its argument into the matching subject. Scene and project ids
     * are wrapped in ObjectIdParcelable before they are emitted.
     */
    val listener: CollaborationListener = object : CollaborationListener.RemoteListenerAdapter() {
        override fun onPing() {
            pingSubject.onNext(Unit)
        }

        override fun onSceneUpdated(sceneId: String) {
            sceneIdSubject.onNext(ObjectIdParcelable(sceneId))
        }

        override fun onRequestCompleted(token: String) {
            tokenSubject.onNext(token)
        }

        override fun onProjectUpdated(projectId: String) {
            projectIdSubject.onNext(ObjectIdParcelable(projectId))
        }

        override fun onInactive() {
            stateSubject.onNext(false)
        }

        override fun onActive() {
            stateSubject.onNext(true)
        }
    }

    // Runs the action with a fresh request id and waits up to 8 seconds for the service
    // to report that id back; a timeout still completes with Unit.
    private fun requestWithToken(action: (String) -> Unit): Observable<Unit> {
        // Unique per call, so concurrent requests each see only their own completion token.
        val requestId = UUID.randomUUID().toString()
        // zipWith subscribes to this token chain before the action runs, so a completion reported
        // during the remote call is still caught. The timeout error is turned into Unit, but an
        // exception thrown by the action is not, and reaches the subscriber. Once the single
        // action emission is paired, the zip emits one Unit and completes.
        return tokenSubject
                .filter { it == requestId }
                .map {  }
                .timeout(8, TimeUnit.SECONDS)
                .onErrorReturn {  }
                .zipWith(Observable.fromCallable { invokeAction(action, requestId) }) { _, _ ->  }
    }

    /**
     * Runs the remote call inside fromCallable, so it happens on subscription on the subscribing
     * thread, not at assembly time.
     */
    private fun invokeAction(action: (String) -> Unit, id: String) {
        action.invoke(id)
    }

    /**
     * Turns the raw binder into the CollaborationService2 interface that observeService filters
     * for.
     */
    override fun asInterface(binder: IBinder) =
            CollaborationService2.Stub.asInterface(binder)

    /**
     * Registers the listener again for every service instance emitted, for example after a rebind.
     * Instances of other types are dropped.
     */
    private fun observeService() =
            observeBinders().ofType(CollaborationService2::class.java).doOnNext { s -> s.registerCallback(listener) }

    /**
     * switchMap moves to the same subject for each new service, so ids keep flowing across
     * rebinds.
     */
    override fun listProjects() =
            observeService().switchMap { projectIdSubject }

    /**
     * Emits Unit at once and never touches the service.
     */
    override fun getProject(projectId: ObjectIdParcelable) =
            Observable.just(Unit)

    /**
     * Runs once per emitted service instance and emits Unit each time. It sends the hex ids in one
     * array.
     */
    override fun syncProjects(projectIds: List<ObjectIdParcelable>) =
            observeService().map {
                // An empty list skips the remote call entirely.
                if (projectIds.isEmpty()) Observable.just(Unit)
                else it.updateMembers(projectIds.map { it.hexString }.toTypedArray())
                Unit
            }

    /**
     * firstElement sends the request to one service instance only, and waits until a service is
     * available. The same pattern is used by every token-based command below.
     */
    override fun fetchProject(projectId: ObjectIdParcelable) =
            observeService().firstElement().toObservable().flatMap { requestWithToken { r -> it.markRead(projectId.hexString, r) } }

    /**
     * Emits one Unit per ping from the service.
     */
    override fun listScenes() =
            observeService().switchMap { pingSubject }.map {  }

    override fun updateScene(projectId: ObjectIdParcelable, email: String, scenes: List<ObjectIdParcelable>) =
            observeService().firstElement().toObservable().flatMap { requestWithToken { r ->
                it.addPages(projectId.hexString, email, scenes.map { it.hexString }.toTypedArray(), r)
            } }

    override fun updateSceneTags(projectId: ObjectIdParcelable, email: String, scenes: List<ObjectIdParcelable>) =
            observeService().firstElement().toObservable().flatMap { requestWithToken { r ->
                it.removePages(projectId.hexString, email, scenes.map { it.hexString }.toTypedArray(), r)
            } }

    /**
     * Emits whatever joinSession returns, once per service instance. No request token is involved
     * here.
     */
    override fun removeMember(projectId: ObjectIdParcelable) =
            observeService().map { it.joinSession(projectId.hexString) }

    /**
     * A null duration is passed as null. A value such as 2.5 is sent as the string "2.5".
     */
    override fun setSceneDuration(sceneId: ObjectIdParcelable, projectId: ObjectIdParcelable, duration: Double?) =
            observeService().firstElement().toObservable().flatMap { requestWithToken { r ->
                it.updateCursor(sceneId.hexString, projectId.hexString, duration?.toString(), r)
            } }

    override fun loadProjectDetails(projectId: ObjectIdParcelable) =
            observeService().firstElement().toObservable().flatMap { requestWithToken { r -> it.reportError(projectId.hexString, r) } }

    override fun archiveProject(id: ObjectIdParcelable): Observable<Unit> {
        // The generated id is not used
        UUID.randomUUID().toString()
        // The id sent with acknowledgeUpdate is the one generated inside requestWithToken.
        return observeService().firstElement().toObservable().flatMap {
            requestWithToken { r -> it.acknowledgeUpdate(id.hexString, r) }
        }
    }

    override fun publishProject(sceneId: ObjectIdParcelable) =
            observeService().firstElement().toObservable().flatMap { requestWithToken { r -> it.pauseSync(sceneId.hexString, r) } }

    override fun duplicateProject(projectId: ObjectIdParcelable) =
            observeService().firstElement().toObservable().flatMap { requestWithToken { r -> it.leaveSession(projectId.hexString, r) } }

    override fun deleteProject(projectId: ObjectIdParcelable) =
            observeService().firstElement().toObservable().flatMap { requestWithToken { r -> it.removeMember(projectId.hexString, r) } }

    override fun deleteScene(projectId: ObjectIdParcelable, sceneId: ObjectIdParcelable) =
            observeService().firstElement().toObservable().flatMap { requestWithToken { r ->
                it.replyComment(projectId.hexString, sceneId.hexString, r)
            } }

    override fun fetchProjectMembers(projectId: ObjectIdParcelable) =
            observeService().firstElement().toObservable().flatMap { requestWithToken { r -> it.declineInvite(projectId.hexString, r) } }

    override fun addMember(projectId: ObjectIdParcelable, sceneId: ObjectIdParcelable) =
            observeService().firstElement().toObservable().flatMap { requestWithToken { r ->
                it.lockPage(projectId.hexString, sceneId.hexString, r)
            } }

    /**
     * The visible flag is passed through unchanged as the Boolean argument.
     */
    override fun setSceneVisible(projectId: ObjectIdParcelable, sceneId: ObjectIdParcelable, visible: Boolean) =
            observeService().firstElement().toObservable().flatMap { requestWithToken { r ->
                it.setPermission(projectId.hexString, sceneId.hexString, visible, r)
            } }

    override fun leaveProject(projectId: ObjectIdParcelable) =
            observeService().firstElement().toObservable().flatMap { requestWithToken { r -> it.unsubscribe(projectId.hexString, r) } }

    override fun restoreProject(projectId: ObjectIdParcelable) =
            observeService().firstElement().toObservable().flatMap { requestWithToken { r -> it.subscribe2(projectId.hexString, r) } }

    override fun assignTask(projectId: ObjectIdParcelable, id: String, sceneId: ObjectIdParcelable) =
            observeService().firstElement().toObservable().flatMap { requestWithToken { r ->
                it.addAnnotation(projectId.hexString, id, sceneId.hexString, r)
            } }

    override fun lockProject(projectId: ObjectIdParcelable) =
            observeService().firstElement().toObservable().flatMap { requestWithToken { r -> it.editTitle(projectId.hexString, r) } }

    override fun unlockProject(sceneId: ObjectIdParcelable) =
            observeService().firstElement().toObservable().flatMap { requestWithToken { r -> it.acceptInvite(sceneId.hexString, r) } }

    /**
     * The order is sent as the Int argument, unchanged.
     */
    override fun setSceneOrder(projectId: ObjectIdParcelable, sceneId: ObjectIdParcelable, order: Int) =
            observeService().firstElement().toObservable().flatMap { requestWithToken { r ->
                it.postComment(projectId.hexString, sceneId.hexString, order, r)
            } }

    override fun setSceneLocked(projectId: ObjectIdParcelable, sceneId: ObjectIdParcelable, locked: Boolean) =
            observeService().firstElement().toObservable().flatMap { requestWithToken { r ->
                it.setVisibility(projectId.hexString, sceneId.hexString, locked, r)
            } }

    override fun getProjectHistory(projectId: ObjectIdParcelable) =
            observeService().firstElement().toObservable().flatMap { requestWithToken { r -> it.unlockPage(projectId.hexString, r) } }

    override fun exportProject(sceneId: ObjectIdParcelable) =
            observeService().firstElement().toObservable().flatMap { requestWithToken { r -> it.closeStory(sceneId.hexString, r) } }

    override fun fetchComments(projectId: ObjectIdParcelable) =
            observeService().firstElement().toObservable().flatMap { requestWithToken { r -> it.cancelEdit(projectId.hexString, r) } }

    override fun confirmProject(id: ObjectIdParcelable) =
            observeService().firstElement().toObservable().flatMap { requestWithToken { r -> it.resumeSync(id.hexString, r) } }

    override fun renameProject(id: ObjectIdParcelable, text: String) =
            observeService().firstElement().toObservable().flatMap { requestWithToken { r -> it.addCollaborator(id.hexString, text, r) } }

    override fun renameScene(sceneId: ObjectIdParcelable, text: String) =
            observeService().firstElement().toObservable().flatMap { requestWithToken { r ->
                it.sendMessage(sceneId.hexString, text, r)
            } }

    /**
     * A null layer is sent as -1, so the remote side receives a plain Int.
     */
    override fun setSceneLayer(projectId: ObjectIdParcelable, sceneId: ObjectIdParcelable, layer: Int?) =
            observeService().firstElement().toObservable().flatMap { requestWithToken { r ->
                it.setRole(projectId.hexString, sceneId.hexString, layer ?: -1, r)
            } }

    override fun moveScene(projectId: ObjectIdParcelable, sceneId: ObjectIdParcelable) =
            observeService().firstElement().toObservable().flatMap { requestWithToken { r ->
                it.sendInvite(projectId.hexString, sceneId.hexString, r)
            } }

    override fun hideProject(sceneId: ObjectIdParcelable) =
            observeService().firstElement().toObservable().flatMap { requestWithToken { r -> it.renameStory(sceneId.hexString, r) } }

    override fun showProject(sceneId: ObjectIdParcelable) =
            observeService().firstElement().toObservable().flatMap { requestWithToken { r -> it.openStory(sceneId.hexString, r) } }

    /**
     * Debounced by one second. If the service flips active, inactive, active within that second,
     * only the final true is emitted, one second after it arrives.
     */
    override fun listCollaborators() =
            observeService().switchMap { stateSubject }.debounce(1, TimeUnit.SECONDS)
}
