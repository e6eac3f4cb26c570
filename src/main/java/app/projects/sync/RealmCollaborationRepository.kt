/*
 * Connects locally stored projects with their synced Realm collaboration data and exposes both as
 * RxJava streams. Most write operations follow one pattern: read the local Project through
 * ProjectReader, take the first Realm emitted for the project's partition key, and run a write
 * transaction inside rxSingle so the coroutine result becomes a Single. Read paths start from the
 * session's user Observable and use switchMap, so a new user cancels the previous user's Realm
 * subscriptions. observeProject combines three Realm streams (project, scenes and permissions) and
 * emits a Project only when both the project and its permissions exist. Scene membership changes
 * go through the remote FunctionClient rather than Realm, and the nested function objects are the
 * steps plugged into these chains.
 */
package app.projects.sync

import app.collections.DownloadChangesFunction
import app.collections.projectKey
import app.collections.projectPermissionsKey
import app.collections.toObjectIdParcelable
import app.collections.toRealmInstant
import app.collections.userKey
import app.data.userinfo.UserInfoRepository
import app.project.data.ProjectReader
import app.sync.FunctionClient
import app.sync.RealmClient
import blog.selmetec.data.cdm.User
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.colaboration.models.CollaborativeAudioClip
import blog.selmetec.data.colaboration.models.CollaborativeAudioMixer
import blog.selmetec.data.colaboration.models.CollaborativeProject
import blog.selmetec.data.colaboration.models.CollaborativeScene
import blog.selmetec.data.colaboration.models.ProjectPermissions
import blog.selmetec.data.colaboration.models.UserPrivateRealm
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.entity.Optional
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import io.realm.kotlin.ext.realmListOf
import java.util.Date
import kotlinx.coroutines.rx3.rxSingle
import io.realm.kotlin.notifications.SingleQueryChange
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.asObservable
import userdata.UserContentResolver

/**
 * realmClient and userContentResolver are public, and SendboxAccessUpdater reaches
 * userContentResolver through its repository reference.
 */
class RealmCollaborationRepository(
    val realmClient: RealmClient,
    private val session: UserInfoRepository,
    private val functionClient: FunctionClient,
    private val projectContentResolver: ProjectReader,
    val userContentResolver: UserContentResolver
) : ProjectRepository {
    /**
     * Copies the four mixer-related fields of a local Project into a new collaborative mixer.
     * updateLocalMixer copies its values onto an existing mixer, and AudioMixerUpdateFunction
     * stores it whole when no mixer exists.
     */
    fun createAudioMixer(project: Project) =
        CollaborativeAudioMixer.createCollaborativeAudioMixer(
            project.backgroundMusicVolume,
            project.audioOverlayVolume,
            project.audioSceneVolume,
            project.audioOverlayEnabled
        )

    // Combines the project with its permissions for the given user; a failed lookup yields an empty value.
    fun loadUserProject(
        projectId: String,
        user: User
    ): Single<Optional<Project>> {
        // The project and permissions realms are opened independently, and each branch keeps only
        // its first emission after the download step, so the result is a one-time snapshot, not a
        // live view.
        val observable = realmClient.getRealmObservable(projectId)
            .switchMap(DownloadChangesFunction(10))
        val projectSingle: Single<Optional<CollaborativeProject>> = observable
            .map(CollaborativeProjectFetcher).map(ProjectOptionalWrapper)
            .firstOrError()
            .doOnError(DownloadErrorLogger)
        // Turning errors into an empty Optional lets the zip below still run. DownloadErrorLogger
        // has already seen the error by this point.
        val single = projectSingle
            .onErrorReturn { emptyOnProjectError(it) }
        // Permissions live in their own partition, whose key is derived from the project id.
        val userProjectId = projectId.projectPermissionsKey()
        val realmResultObservable = realmClient.getRealmObservable(userProjectId)
            .switchMap(DownloadChangesFunction(10))
        val belongsToUserSingle: Single<Optional<ProjectPermissions>> = realmResultObservable
            .map(ProjectPermissionsFetcher).map(PermissionsOptionalWrapper)
            .firstOrError()
            .doOnError(DownloadErrorLogger)
            .onErrorReturn { emptyOnUserError(it) }
        // Both inputs recover from errors, so ProjectDownloadErrorLogger only sees failures raised
        // by the combiner itself.
        return Single.zip(
            single,
            belongsToUserSingle,
            ProjectPermissionCombiner(user)).doOnError(ProjectDownloadErrorLogger)
    }

    /**
     * The throwable is dropped, so callers cannot tell a missing project from a failed download.
     */
    private fun emptyOnProjectError(it: Throwable) =
        Optional<CollaborativeProject>(null)

    private fun emptyOnUserError(it: Throwable) =
        Optional<ProjectPermissions>(null)

    /**
     * Pushes the local project's mixer settings into the project realm and emits that same local
     * Project once the write finishes.
     */
    override fun getProject(projectId: ObjectIdParcelable): Single<*> =
        projectContentResolver.getProjectById(projectId).flatMap { project ->
            realmClient.getRealmObservable(projectId.projectKey())
                .firstOrError()
                .flatMap { realm ->
                    realm.updateLocalMixer(project)
                }
        }

    /**
     * The query has no id filter and uses whichever CollaborativeProject the realm returns first.
     */
    private fun Realm.updateLocalMixer(
        project: Project
    ): Single<Project> {
        // The mixer is built outside the transaction and never stored. Only its four values are
        // copied onto the existing mixer.
        val mixer = createAudioMixer(project)
        return rxSingle {
            // If the realm holds no project or the project has no mixer, the null-checked calls
            // make the write change nothing, and the local project is still emitted.
            write {
                val collaborativeProject = query(CollaborativeProject::class).first().find()
                collaborativeProject?.audiomixer?.musicVolume = mixer.musicVolume
                collaborativeProject?.audiomixer?.voiceOverVolume = mixer.voiceOverVolume
                collaborativeProject?.audiomixer?.videoVolume = mixer.videoVolume
                collaborativeProject?.audiomixer?.voiceOverEnabled = mixer.voiceOverEnabled
            }
            // The last expression of the rxSingle block becomes the Single's value.
            project
        }
    }

    /**
     * For each user, downloads the user's private realm, watches its UserPrivateRealm record,
     * updates the sendbox preference, and emits the ids of the listed projects. subscribeOn(io)
     * applies only to this inner per-user chain.
     */
    override fun observeProjects(): Observable<List<ObjectIdParcelable>> =
        (session.get() as Observable<User>)
            .switchMap { user ->
                val idKey = user.userKey()
                realmClient.getRealmObservable(idKey)
                    .switchMap(DownloadChangesFunction(10))
                    .switchMap(PrivateRealmLoader(this, user))
                    .map(ProjectHeadersMapper)
                    .subscribeOn(Schedulers.io())
            }

    /**
     * Unlike observeProjects, this path has no download step and no scheduler switch. Each realm
     * emitted for the user key goes straight to UserProjectsLoader.
     */
    override fun observeChanges(): Observable<List<Project>> =
        (session.get() as Observable<User>)
            .switchMap { user ->
                val idKey = user.userKey()
                realmClient.getRealmObservable(idKey)
                    .switchMap(UserProjectsLoader(this, user))
            }

    /**
     * Loads the local project and runs MixerSetupAction on the first realm emitted for the project
     * key.
     */
    override fun duplicateProject(projectId: ObjectIdParcelable): Single<*> =
        projectContentResolver.getProjectById(projectId).flatMap { project ->
            realmClient.getRealmObservable(projectId.projectKey())
                .firstOrError()
                .flatMap { realm -> MixerSetupAction(projectId, project).runInRealm(realm) }
        }

    /**
     * The local project is not read here. Deletion matches the realm object by id alone.
     */
    override fun deleteProject(projectId: ObjectIdParcelable): Single<*> =
        realmClient.getRealmObservable(projectId.projectKey())
            .firstOrError()
            .flatMap(DeleteProjectMapper(projectId))

    /**
     * ProjectSaveMapper receives the local project and is applied to the first realm emitted for
     * the project key.
     */
    override fun publishProject(projectId: ObjectIdParcelable): Single<*> =
        projectContentResolver.getProjectById(projectId).flatMap { project ->
            realmClient.getRealmObservable(projectId.projectKey())
                .firstOrError()
                .flatMap(ProjectSaveMapper(project))
        }

    /**
     * combineLatest waits until all three streams have emitted, then emits again whenever any of
     * them changes. The project key realm is requested twice: once for the project object and once
     * for its scenes.
     */
    override fun observeProject(projectId: ObjectIdParcelable): Observable<Project> =
        (session.get() as Observable<User>)
            .switchMap { user ->
                Observable.combineLatest(
                    realmClient.getRealmObservable(projectId.projectKey())
                        .switchMap(CollaborativeProjectCopyFetcher)
                        .map(ManagedProjectCopier),
                    realmClient.getRealmObservable(projectId.projectKey())
                        .switchMap(CollaborativeSceneFetcher)
                        .map(SceneListLoader),
                    realmClient.getRealmObservable(projectId.projectPermissionsKey())
                        .switchMap(ProjectPermissionsCopyFetcher)
                        .map(ManagedPermissionsCopier),
                    ProjectAssembler(user)
                )
                    .filter(HasValuePredicate)
                    .map(UnwrapProject)
            }

    /**
     * Replaces the realm project's audio overlays with those of the local project, through
     * SyncOverlaysMapper.
     */
    override fun createProject(
        projectId: ObjectIdParcelable,
        voiceOverId: String
    ): Single<*> =
        projectContentResolver.getProjectById(projectId).flatMap { project ->
            realmClient.getRealmObservable(projectId.projectKey())
                .firstOrError()
                .flatMap(SyncOverlaysMapper(project))
        }

    /**
     * Same load-then-write pattern as duplicateProject; only the action run on the realm differs,
     * here VoiceOverEnabledAction.
     */
    override fun exportProject(projectId: ObjectIdParcelable): Single<*> =
        projectContentResolver.getProjectById(projectId).flatMap { project ->
            realmClient.getRealmObservable(projectId.projectKey())
                .firstOrError()
                .flatMap { realm ->
                    VoiceOverEnabledAction(this, project).runInRealm(realm)
                }
        }

    /**
     * Same pattern as exportProject, running VoiceOverVolumeAction instead.
     */
    override fun archiveProject(projectId: ObjectIdParcelable): Single<*> =
        projectContentResolver.getProjectById(projectId).flatMap { project ->
            realmClient.getRealmObservable(projectId.projectKey())
                .firstOrError()
                .flatMap { realm ->
                    VoiceOverVolumeAction(this, project).runInRealm(realm)
                }
        }

    /**
     * Sends the email, the scene ids and the project id as hex strings to the remote
     * addUserToScenes function, then completes with its first emission. The scenes list is mapped
     * while the Single is being built, so any element that is not an ObjectIdParcelable throws
     * ClassCastException from this call directly, not through the Single.
     */
    override fun updateProject(
        projectId: ObjectIdParcelable,
        email: String,
        scenes: List<*>
    ): Single<*> =
        functionClient
            .addUserToScenes(
                email,
                scenes.map { (it as ObjectIdParcelable).hexString },
                projectId.hexString
            )
            .subscribeOn(Schedulers.io())
            .firstOrError()

    /**
     * Same pattern as exportProject, running SceneVolumeAction.
     */
    override fun restoreProject(projectId: ObjectIdParcelable): Single<*> =
        projectContentResolver.getProjectById(projectId).flatMap { project ->
            realmClient.getRealmObservable(projectId.projectKey())
                .firstOrError()
                .flatMap { realm ->
                    SceneVolumeAction(this, project).runInRealm(realm)
                }
        }

    /**
     * Same shape as updateProject, but calls removeUserFromScenes with the same arguments.
     */
    override fun addScenes(
        projectId: ObjectIdParcelable,
        email: String,
        scenes: List<*>
    ): Single<*> =
        functionClient
            .removeUserFromScenes(
                email,
                scenes.map { (it as ObjectIdParcelable).hexString },
                projectId.hexString
            )
            .subscribeOn(Schedulers.io())
            .firstOrError()

    /**
     * Same pattern as duplicateProject, running AudioOverlaysAction.
     */
    override fun loadScenes(projectId: ObjectIdParcelable): Single<*> =
        projectContentResolver.getProjectById(projectId).flatMap { project ->
            realmClient.getRealmObservable(projectId.projectKey())
                .firstOrError()
                .flatMap { realm -> AudioOverlaysAction(project).runInRealm(realm) }
        }

    /**
     * LogoUpdateFunction is applied directly to the first realm, and its SingleSource becomes the
     * result.
     */
    override fun fetchProject(projectId: ObjectIdParcelable): Single<*> =
        projectContentResolver.getProjectById(projectId).flatMap { project ->
            realmClient.getRealmObservable(projectId.projectKey())
                .firstOrError()
                .flatMap { realm ->
                    LogoUpdateFunction(projectId, project).apply(realm)
                }
        }

    /**
     * For the current user, this asks the remote function to remove the user from the project. It
     * then reloads the project realm through the download step and completes with the first
     * Optional project produced. The user is paired with the project and stripped again before
     * firstOrError.
     */
    override fun cancelProject(projectId: ObjectIdParcelable): Single<*> =
        (session.get() as Observable<User>)
            .switchMap { user ->
                functionClient
                    .removeSelfFromProject(
                        projectId.hexString
                    )
                    .switchMap { _ ->
                        realmClient.getRealmObservable(projectId.projectKey()).switchMap { realm ->
                            Observable.wrap(DownloadChangesFunction(10).apply(realm)).map(CollaborativeProjectFetcher).map(ProjectOptionalWrapper)
                                .map { optionalProject ->
                                    Pair(
                                        optionalProject,
                                        Optional(user)
                                    )
                                }
                        }
                    }
            }
            .map { (project, _) -> project }
            .subscribeOn(Schedulers.io())
            .firstOrError()

    /**
     * Renames the project matched by id in the first realm emitted for its key.
     */
    override fun renameProject(
        projectId: ObjectIdParcelable,
        text: String
    ): Single<Unit> =
        realmClient.getRealmObservable(projectId.projectKey())
            .firstOrError()
            .flatMap(RenameProjectFunction(projectId, text))

    /**
     * Deletes the CollaborativeProject whose _id equals the BSON form of projectId. If no object
     * matches, the write changes nothing and the Single still emits Unit.
     */
    class DeleteProjectMapper(private val projectId : ObjectIdParcelable) : Function<Realm, SingleSource<Unit>> {
        private fun deleteFromRealm(realm: Realm): Single<Unit> =
            rxSingle {
                realm.write {
                    val project = query(
                        CollaborativeProject::class,
                        "_id == $0",
                        projectId.toBsonObjectId()
                    ).first().find()
                    if (project != null) {
                        delete(project)
                    }
                }
            }

        override fun apply(realm: Realm): SingleSource<Unit> =
            deleteFromRealm(realm)
    }

    /**
     * Replaces the project's whole overlay list rather than merging it, converting each local
     * overlay with the CollaborativeAudioClip constructor. A local project without overlays leaves
     * the list empty. Like updateLocalMixer, it targets the first project in the realm without an
     * id filter.
     */
    class SyncOverlaysMapper(private val sourceProject: Project) : Function<Realm, SingleSource<Unit>> {
        private fun syncOverlaysInRealm(realm: Realm): Single<Unit> =
            rxSingle {
                realm.write {
                    val project = query(CollaborativeProject::class).first().find()
                    if (project != null) {
                        val clips = sourceProject.audioOverlays
                            .map(::CollaborativeAudioClip)
                            .toTypedArray()
                        project.audioOverlays = realmListOf(*clips)
                        // The timestamp is refreshed only when a project was found.
                        project.updatedAt = Date(System.currentTimeMillis()).toRealmInstant()
                    }
                }
            }

        override fun apply(realm: Realm): SingleSource<Unit> =
            syncOverlaysInRealm(realm)
    }

    /**
     * Wraps the nullable object of a single-object query change in an Optional, so a missing
     * object becomes an empty value instead of null.
     */
    object OptionalMapper : Function<SingleQueryChange<CollaborativeProject>, Optional<CollaborativeProject?>> {
        private fun toOptional(it: SingleQueryChange<CollaborativeProject>) = Optional<CollaborativeProject?>(it.obj)

        override fun apply(it: SingleQueryChange<CollaborativeProject>): Optional<CollaborativeProject?>  =
            toOptional(it)
    }

    /**
     * Assembles the domain Project from the three latest values produced in observeProject, tied
     * to the subscribed user.
     */
    private class ProjectAssembler(
        private val user: User,
    ) : Function3<
            Optional<CollaborativeProject>,
            List<CollaborativeScene>,
            Optional<ProjectPermissions>, Optional<blog.selmetec.data.cdm.project.Project>> {

        override
        fun apply(project: Optional<CollaborativeProject>,
                  scenes: List<CollaborativeScene>,
                  permission: Optional<ProjectPermissions>,
        ): Optional<blog.selmetec.data.cdm.project.Project> {
            return buildProject(project, scenes, permission)
        }

        private fun buildProject(
            project: Optional<CollaborativeProject>,
            scenes: List<CollaborativeScene>,
            permission: Optional<ProjectPermissions>
        ): Optional<Project> {

            // If either the project or its permissions is missing, the result is empty, and
            // HasValuePredicate later drops it.
            if (project.value == null || permission.value == null) {
                return Optional(null)
            }

            val collaborativeProject = project.value!!
            // The opener and closer scenes are not part of the regular scene list
            val projectScenes = scenes.filter {
                it._id != collaborativeProject.opener?._id &&
                        it._id != collaborativeProject.closer?._id
            }
            // Overwrites the scene list on the received project object. For example, with scenes
            // A, B and C, where A is the opener and C the closer, the list becomes [B].
            collaborativeProject.scenes = realmListOf(*projectScenes.toTypedArray())


            return Optional(
                Project(
                    collaborativeProject,
                    permission.value!!,
                    user
                )
            )
        }

    }


    /**
     * Lets through only Optionals that carry a value.
     */
    private object HasValuePredicate : Predicate<Optional<*>> {
        override fun test(it: Optional<*>): Boolean {
            return hasValue(it)
        }

        private fun hasValue(it: Optional<*>): Boolean {
            return it.value != null
        }

    }



    /**
     * Throws a NullPointerException on an empty Optional. In observeProject it only runs after
     * HasValuePredicate has passed.
     */
    private object UnwrapProject : Function<Optional<Project>, Project> {

        override fun apply(it: Optional<Project>): Project {
            return toProject(it)
        }

        private fun toProject(it: Optional<Project>): Project {
            return it.value!!
        }

    }

    /**
     * Turns the user's private realm into a stream of the UserPrivateRealm record, updating the
     * sendbox preference on every change.
     */
    private class PrivateRealmLoader(
        private val repository: RealmCollaborationRepository,
        private val user: User
    ) : Function<Realm, ObservableSource<Optional<UserPrivateRealm>>> {

        override
        fun apply(it: Realm): ObservableSource<Optional<UserPrivateRealm>> {
            return loadPrivateRealm(it)
        }

        private fun loadPrivateRealm(it: Realm): ObservableSource<Optional<UserPrivateRealm>> {
            // Watches the first UserPrivateRealm as a Flow collected on Dispatchers.IO. switchMap
            // drops a pending preference update when a newer change arrives.
            return it.query(UserPrivateRealm::class).first().asFlow()
                .asObservable(Dispatchers.IO)
                .map(WrapOptional)
                .switchMap(SendboxAccessUpdater(repository, user))
        }

        private object WrapOptional : Function<SingleQueryChange<UserPrivateRealm>, Optional<UserPrivateRealm>> {
            override fun apply(it: SingleQueryChange<UserPrivateRealm>): Optional<UserPrivateRealm> {
                return wrap(it)
            }

            private fun wrap(it: SingleQueryChange<UserPrivateRealm>): Optional<UserPrivateRealm> {
                return Optional(it.obj)
            }

        }

        /**
         * Writes the record's sendbox flag to the user's content preferences, then passes the same
         * Optional on.
         */
        private class SendboxAccessUpdater(
            private val repository: RealmCollaborationRepository,
            private val user: User
        ) :
            Function<Optional<UserPrivateRealm>, ObservableSource<Optional<UserPrivateRealm>>> {

            override fun apply(privateRealm: Optional<UserPrivateRealm>): ObservableSource<Optional<UserPrivateRealm>> {
                return updateSendboxAccess(privateRealm)
            }

            private fun updateSendboxAccess(
                privateRealm: Optional<UserPrivateRealm>
            ): ObservableSource<Optional<UserPrivateRealm>> {
                // The comparison with true makes a missing record, or a flag that is not true,
                // store false. An error from updateSendboxPreference ends the stream.
                return repository.userContentResolver
                    .updateSendboxPreference(user.id, privateRealm.value?.allowSendboxAccess == true
                    )
                    .map { privateRealm }
                    .toObservable()
            }

        }
    }

    /**
     * Maps the private record to the ids of its listed projects. A missing record gives an empty
     * list, and each projectPartitionValue is converted with toObjectIdParcelable.
     */
    private object ProjectHeadersMapper : Function<Optional<UserPrivateRealm>, List<ObjectIdParcelable>> {
        override
        fun apply(it: Optional<UserPrivateRealm>): List<ObjectIdParcelable> {
            return projectHeaders(it)
        }

        private fun projectHeaders(
            it: Optional<UserPrivateRealm>
        ): List<ObjectIdParcelable> {

            return it.value?.projects
                .orEmpty()
                .map {
                    it.projectPartitionValue.toObjectIdParcelable()
                }
        }
    }

    /**
     * Sets both name and title of the project matched by id to the same text and refreshes
     * updatedAt. If no project matches, nothing changes.
     */
    private class RenameProjectFunction(
        private val projectId: ObjectIdParcelable,
        private val name: String
    ) : Function<Realm, SingleSource<Unit>> {

        override fun apply(realm: Realm): SingleSource<Unit> {
            return renameProjectSingle(realm)
        }

        private fun renameProjectSingle(realm: Realm): SingleSource<Unit> {
            return rxSingle {
                realm.write {
                    val project: CollaborativeProject? =
                        query(CollaborativeProject::class, "_id == $0", projectId.toBsonObjectId())
                            .first()
                            .find()
                    project?.apply {
                        this.name = this@RenameProjectFunction.name
                        this.title = this@RenameProjectFunction.name
                        this.updatedAt = Date().toRealmInstant()

                    }
                }
            }
        }

    }


    private class AudioMixerUpdateFunction(
        private val repository: RealmCollaborationRepository,
        private val project: Project
    ) : Function<Realm, SingleSource<Unit>> {

        override fun apply(realm: Realm): SingleSource<Unit> {
            return updateAudioMixerSingle(realm)
        }

        private fun updateAudioMixerSingle(realm: Realm): SingleSource<Unit> {
            return rxSingle {
                realm.write {
                    val collaborativeProject = query(CollaborativeProject::class)
                        .first()
                        .find()

                    collaborativeProject?.let {
                        // findLatest resolves the object against this transaction before it is
                        // written.
                        val latest = findLatest(it)

                        // Without a mixer, a complete one is created from the local project. With
                        // an existing mixer, only musicVolume is updated, and the other three
                        // fields keep their realm values.
                        if (latest?.audiomixer == null) {
                            latest?.audiomixer = repository.createAudioMixer(
                                project = project
                            )
                        }
                        else {
                            with(latest.audiomixer) {
                                this?.musicVolume = project.backgroundMusicVolume
                            }
                        }
                        // updatedAt is refreshed whenever a project exists, in either branch.
                        latest?.updatedAt = Date().toRealmInstant()
                    }
                }
            }
        }

    }


    /**
     * Writes the local logo's remote URL to the project matched by id. A local project without a
     * logo clears the field to null.
     */
    private class LogoUpdateFunction(
        private val projectId: ObjectIdParcelable,
        private val project: Project
    ) : Function<Realm, SingleSource<Unit>> {

        override fun apply(realm: Realm): SingleSource<Unit> {
            return updateLogoSingle(realm)
        }

        private fun updateLogoSingle(realm: Realm): SingleSource<Unit> {
            return rxSingle {
                realm.write {
                    val collaborativeProject = query(
                        CollaborativeProject::class,
                        "_id == $0",
                        projectId.toBsonObjectId()
                    ).first().find()

                    collaborativeProject?.let {
                        it.logo = project.logo?.remoteUrl
                        it.updatedAt = Date().toRealmInstant()
                    }
                }
            }
        }

    }

    
    /**
     * Unlike the other writers, this one does not open a transaction itself. It is a function over
     * a MutableRealm, so the caller must invoke it inside a write block.
     */
    class BackgroundSoundUpdateTransaction(
        private val projectId: ObjectIdParcelable,
        private val project: Project
    ) : (MutableRealm) -> Unit {
        
        override fun invoke(realm: MutableRealm) {
            return updateBackgroundSound(realm)
        }

        private fun updateBackgroundSound(realm: MutableRealm) {
            val collaborativeProject = realm.query(
                CollaborativeProject::class,
                "_id == $0",
                projectId.toBsonObjectId()
            ).first().find()

            collaborativeProject?.let {
                // A project without selected music stores null, which clears the background sound.
                it.backgroundSound = project.selectedMusic?.remoteUrl
                it.updatedAt = Date().toRealmInstant()
            }
        }
    }
}
