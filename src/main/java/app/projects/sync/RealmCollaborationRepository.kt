package app.projects.sync

import app.collections.toObjectIdParcelable
import app.collections.toRealmInstant
import app.valbetec.asObservable
import app.valbetec.createSingle
import blog.selmetec.data.cdm.User
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.colaboration.models.CollaborativeProject
import blog.selmetec.data.colaboration.models.CollaborativeScene
import blog.selmetec.data.colaboration.models.ProjectPermissions
import blog.selmetec.data.colaboration.models.UserPrivateRealm
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.entity.Optional
import changes.RealmResult
import coroutines.RxSchedulers
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.functions.Predicate
import java.util.Date
import lists.managedListOf
import storage.MutableRealm
import storage.Realm

class RealmCollaborationRepository(
) {

    /**
     * Combines the latest project, scene list and permissions into one Project owned by the given
     * user. It yields an empty Optional until both the project and its permissions exist.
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

            // Scenes may arrive before the project or its permissions. Emitting empty lets
            // HasValuePredicate drop the combination instead of building a partial Project.
            if (project.value == null || permission.value == null) {
                return Optional(null)
            }

            val collaborativeProject = project.value
            // The opener and closer scenes are not part of the regular scene list
            val projectScenes = scenes.filter {
                it._id != collaborativeProject.opener?._id &&
                        it._id != collaborativeProject.closer?._id
            }
            // This overwrites the scenes on the CollaborativeProject passed in. For example,
            // scenes [A, opener, B, closer] become [A, B].
            collaborativeProject.scenes = managedListOf(*projectScenes.toTypedArray())


            return Optional(
                Project(
                    collaborativeProject = collaborativeProject,
                    permissions = permission.value,
                    owner = user
                )
            )
        }

    }


    /**
     * Drops empty Optionals, so UnwrapProject can assume a value downstream.
     */
    private object HasValuePredicate : Predicate<Optional<*>> {
        override fun test(it: Optional<*>): Boolean {
            return hasValue(it)
        }

        private fun hasValue(it: Optional<*>): Boolean {
            return it.value != null
        }

    }



    private object UnwrapProject : Function<Optional<Project>, Project> {

        override fun apply(it: Optional<Project>): Project {
            return toProject(it)
        }

        private fun toProject(it: Optional<Project>): Project {
            // This throws on an empty Optional, so it has to run after HasValuePredicate.
            return it.value!!
        }

    }

    /**
     * Watches the first UserPrivateRealm record and emits each change. Every emission first pushes
     * the sendbox access flag for the user.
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
            return it.query(UserPrivateRealm::class).first().asFlow()
                .asObservable(RxSchedulers.io())
                .map(WrapOptional)
                .switchMap(SendboxAccessUpdater(repository, user))
        }

        private object WrapOptional : Function<RealmResult<UserPrivateRealm>, Optional<UserPrivateRealm>> {
            override fun apply(it: RealmResult<UserPrivateRealm>): Optional<UserPrivateRealm> {
                return wrap(it)
            }

            private fun wrap(it: RealmResult<UserPrivateRealm>): Optional<UserPrivateRealm> {
                return Optional(it.value)
            }

        }

        /**
         * With switchMap, a newer private-realm emission cancels a setSendboxAccess call that is
         * still pending. The record is re-emitted unchanged only after the call succeeds.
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
                // Access is false both when no private realm record exists and when
                // allowSendboxAccess is null.
                return repository.userContentResolver
                    .setSendboxAccess(
                        owner = user.id,
                        value = privateRealm.value?.allowSendboxAccess == true
                    )
                    .map { privateRealm }
                    .toObservable()
            }

        }
    }

    /**
     * Yields an empty list when there is no private realm, rather than failing.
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
     * Renames the project with the matching id inside a write transaction. If no project matches,
     * nothing changes.
     */
    private class RenameProjectFunction(
        private val projectId: ObjectIdParcelable,
        private val name: String
    ) : Function<Realm, SingleSource<Unit>> {

        override fun apply(realm: Realm): SingleSource<Unit> {
            return renameProjectSingle(realm)
        }

        private fun renameProjectSingle(realm: Realm): SingleSource<Unit> {
            return createSingle {
                realm.write {
                    val project: CollaborativeProject? =
                        query(CollaborativeProject::class, "_id == $0", projectId.toBsonObjectId())
                            .first()
                            .find()
                    project?.apply {
                        // Name and title are kept identical on rename.
                        this.name = this@RenameProjectFunction.name
                        this.title = this@RenameProjectFunction.name
                        this.updatedAt = Date().toRealmInstant()

                    }
                }
            }
        }

    }


    /**
     * Creates the audio mixer from the Project the first time. Afterwards it only updates its
     * music volume.
     */
    private class AudioMixerUpdateFunction(
        private val repository: RealmCollaborationRepository,
        private val project: Project
    ) : Function<Realm, SingleSource<Unit>> {

        override fun apply(realm: Realm): SingleSource<Unit> {
            return updateAudioMixerSingle(realm)
        }

        private fun updateAudioMixerSingle(realm: Realm): SingleSource<Unit> {
            return createSingle {
                realm.write {
                    val collaborativeProject = query(CollaborativeProject::class)
                        .first()
                        .find()

                    collaborativeProject?.let {
                        // The queried object is re-fetched with findLatest so the write works on
                        // the current version inside this transaction.
                        val latest = findLatest(it)

                        if (latest?.audiomixer == null) {
                            latest?.audiomixer = repository.createAudioMixer(
                                project = project
                            )
                        }
                        else {
                            // Only the music volume changes on an existing mixer. Other mixer
                            // fields keep their stored values.
                            with(latest.audiomixer) {
                                this?.musicVolume = project.backgroundMusicVolume
                            }
                        }
                        latest?.updatedAt = Date().toRealmInstant()
                    }
                }
            }
        }

    }


    /**
     * Copies the Project's logo URL onto the matching CollaborativeProject and bumps updatedAt.
     */
    private class LogoUpdateFunction(
        private val projectId: ObjectIdParcelable,
        private val project: Project
    ) : Function<Realm, SingleSource<Unit>> {

        override fun apply(realm: Realm): SingleSource<Unit> {
            return updateLogoSingle(realm)
        }

        private fun updateLogoSingle(realm: Realm): SingleSource<Unit> {
            return createSingle {
                realm.write {
                    val collaborativeProject = query(
                        CollaborativeProject::class,
                        "_id == $0",
                        projectId.toBsonObjectId()
                    ).first().find()

                    collaborativeProject?.let {
                        // A Project without a logo clears the stored logo rather than keeping the
                        // old one.
                        it.logo = project.logo?.remoteUrl
                        it.updatedAt = Date().toRealmInstant()
                    }
                }
            }
        }

    }

    
    /**
     * Runs inside a write transaction the caller opens, not one of its own. A missing project
     * leaves the realm unchanged.
     */
    private class BackgroundSoundUpdateTransaction(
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
                // With no selected music, the stored background sound is cleared to null.
                it.backgroundSound = project.selectedMusic?.remoteUrl
                it.updatedAt = Date().toRealmInstant()
            }
        }
    }
}
