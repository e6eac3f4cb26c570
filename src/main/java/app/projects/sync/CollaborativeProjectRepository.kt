/*
 * Implements ProjectRepository by turning each call into a request on one of the injected
 * collaboration use cases. Most single-result methods first read the local project through
 * ProjectReader and send part of it as a payload: mixer settings, audio overlays, music URL, logo
 * URL or the whole project. Each use-case stream is cut to a Single with firstOrError, so only its
 * first emission counts and an empty stream becomes an error. Two polling paths tick every 10
 * seconds: observeProjects feeds observeChanges, and observeProject reloads one project when its
 * timestamp changes. The class holds no mutable state.
 */
package app.projects.sync

import app.collaboration2.DeleteProjectUseCase
import app.collaboration2.FetchProjectsUseCase
import app.collaboration2.InviteUserToSceneUseCase
import app.collaboration2.LoadPrivateRealmUseCase
import app.collaboration2.ObjectIdRequester
import app.collaboration2.ObjectIdTimestampQuery
import app.collaboration2.AudioOverlaysUpdater
import app.collaboration2.ProjectUpdater
import app.collaboration2.RemoveUserFromScene
import app.collaboration2.RenameProject
import app.collaboration2.UpdateAudioMixer
import app.collaboration2.UpdateMusicUseCase
import app.collaboration2.UpdateProjectLogoUseCase
import app.collaboration2.UserProjectLoader
import app.collections.projectKey
import app.collections.toObjectIdParcelable
import app.project.data.ProjectReader
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.colaboration.models.CollaborativeAudioClip
import blog.selmetec.data.colaboration.models.CollaborativeAudioMixer
import blog.selmetec.data.colaboration.models.CollaborativeProject
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.entity.project.collaboration.InviteUserToScenePayload
import blog.selmetec.data.entity.project.collaboration.RemoveUserFromScenePayload
import blog.selmetec.data.entity.project.collaboration.RenameProjectPayload
import blog.selmetec.data.entity.project.collaboration.UpdateAudioMixerPayload
import blog.selmetec.data.entity.project.collaboration.UpdateAudioOverlaysPayload
import blog.selmetec.data.entity.project.collaboration.UpdateMusicPayload
import blog.selmetec.data.entity.project.collaboration.UpdateProjectLogoPayload
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiPredicate
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit

/**
 * Every dependency is constructor-injected, and projectContentResolver is the only one shared by
 * several methods.
 */
class CollaborativeProjectRepository(
    private val getProjectsWithPartitionsDataSource: FetchProjectsUseCase,
    private val getUserProjectsDataSource: LoadPrivateRealmUseCase,
    private val getProjectLastUpdatedTimeDataSource: ObjectIdTimestampQuery,
    private val getProjectWithPermissionDataSource: UserProjectLoader,
    private val deleteProjectByIdDataSource: ObjectIdRequester,
    private val leaveProjectDataSource: DeleteProjectUseCase,
    private val renameProjectDataSource: RenameProject,
    private val updateLogoDataSource: UpdateProjectLogoUseCase,
    private val updateMusicDataSource: UpdateMusicUseCase,
    private val updateProjectDataSource: ProjectUpdater,
    private val inviteUserToScenesDataSource: InviteUserToSceneUseCase,
    private val removeUserFromScenesDataSource: RemoveUserFromScene,
    private val projectContentResolver: ProjectReader,
    private val updateAudioMixerDataSource: UpdateAudioMixer,
    private val updateAudioOverlaysDataSource: AudioOverlaysUpdater,
) : ProjectRepository {

    // Lists of equal size count as unchanged
    private object AudioMixerSizeComparator : BiPredicate<List<*>, List<*>> {
        /**
         * Returning true tells the caller the lists are equal, so only a size change counts as a
         * change: [a, b] followed by [a, c] gives true.
         */
        override fun test(previous: List<*>, current: List<*>): Boolean {
            return previous.size == current.size
        }
    }

    private object ObjectIdStringMapper : Function<List<String>, List<ObjectIdParcelable>> {
        /**
         * Converts each string with toObjectIdParcelable, keeping order and size, so an empty list
         * maps to an empty list.
         */
        override fun apply(t: List<String>): List<ObjectIdParcelable> = t.map {
            it.toObjectIdParcelable()
        }
    }

    /**
     * Copies the project's four audio settings in the order the factory takes them: background
     * music volume, overlay volume, scene volume, then overlay enabled. getProject, exportProject,
     * archiveProject and restoreProject all send this mixer.
     */
    private fun buildAudioMixer(project: Project): CollaborativeAudioMixer {
        return CollaborativeAudioMixer.createCollaborativeAudioMixer(
            project.backgroundMusicVolume,
            project.audioOverlayVolume,
            project.audioSceneVolume,
            project.audioOverlayEnabled
        )
    }

    /**
     * Reads the local project, then pushes its mixer settings. If the read fails, flatMap never
     * runs and no update is sent.
     */
    override fun getProject(projectId: ObjectIdParcelable): Single<*> = projectContentResolver
        .getProjectById(projectId).flatMap { project ->
            updateAudioMixerDataSource.run(
                UpdateAudioMixerPayload(
                    projectId,
                    buildAudioMixer(project)
                )
            ).firstOrError()
        }

    /**
     * interval emits at once, then every 10 seconds. switchMap drops a request still running when
     * the next tick arrives, so a response slower than 10 seconds is discarded.
     */
    override fun observeProjects(): Observable<List<ObjectIdParcelable>> = Observable.interval(
        0, 10, TimeUnit.SECONDS
    ).switchMap {
        // distinctUntilChanged compares the raw string lists by equality before mapping, so a
        // repeat of the same ids in the same order emits nothing.
        getUserProjectsDataSource.run(Unit)
    }.distinctUntilChanged().map(ObjectIdStringMapper)

    /**
     * Each id list is split into batches of ten: 23 ids become batches of 10, 10 and 3, so three
     * fetches are made. flatMap keeps earlier rounds running when a new list arrives, so rounds
     * can overlap.
     */
    override fun observeChanges(): Observable<*> = observeProjects().flatMap { projects ->
        val partitionedProjects = projects.chunked(10)
        val projectsKeys = partitionedProjects.map { panel ->
            getProjectsWithPartitionsDataSource.run(panel.map(ObjectIdParcelable::projectKey))
        }
        // concat starts each batch only after the previous one completes, so a batch that never
        // completes holds back the rest. An empty list gives no batches and completes at once.
        Observable.concat(projectsKeys)
    }

    override fun deleteProject(projectId: ObjectIdParcelable): Single<*> =
        deleteProjectByIdDataSource.run(projectId).firstOrError()

    /**
     * Sends the selected music's remote URL, which is null when no music is selected or it has no
     * URL.
     */
    override fun duplicateProject(projectId: ObjectIdParcelable): Single<*> = projectContentResolver
        .getProjectById(projectId).flatMap { project ->
            updateMusicDataSource.run(UpdateMusicPayload(projectId, project.selectedMusic?.remoteUrl))
                .firstOrError()
        }

    /**
     * Wraps the whole local project in a CollaborativeProject and sends it through ProjectUpdater.
     */
    override fun publishProject(projectId: ObjectIdParcelable): Single<*> = projectContentResolver
        .getProjectById(projectId).flatMap { project ->
            updateProjectDataSource.run(project.let(::CollaborativeProject)).firstOrError()
        }

    /**
     * The first timestamp always triggers a load. After that, a reload happens only when the
     * timestamp differs from the previous one, and the second switchMap cancels a load still in
     * flight when a newer timestamp arrives.
     */
    override fun observeProject(projectId: ObjectIdParcelable): Observable<*> = Observable.interval(
        0, 10, TimeUnit.SECONDS
    )
        .switchMap { getProjectLastUpdatedTimeDataSource.run(projectId) }
        .distinctUntilChanged()
        .switchMap { getProjectWithPermissionDataSource.run(projectId) }

    /**
     * Converts each local audio overlay to a CollaborativeAudioClip in order. A project with no
     * overlays sends an empty list.
     */
    override fun createProject(projectId: ObjectIdParcelable, voiceOverId: String): Single<*> =
        projectContentResolver
            .getProjectById(projectId).flatMap { localProject ->
                updateAudioOverlaysDataSource.run(
                    UpdateAudioOverlaysPayload(
                        projectId,
                        localProject.audioOverlays.map { CollaborativeAudioClip(it) })
                ).firstOrError()
            }

    /**
     * Sends the same mixer request as getProject.
     */
    override fun exportProject(projectId: ObjectIdParcelable): Single<*> =
        projectContentResolver.getProjectById(projectId).flatMap { project ->
            updateAudioMixerDataSource.run(
                UpdateAudioMixerPayload(
                    projectId,
                    buildAudioMixer(project)
                )
            ).firstOrError()
        }

    /**
     * Sends the same mixer request as getProject.
     */
    override fun archiveProject(projectId: ObjectIdParcelable): Single<*> =
        projectContentResolver.getProjectById(projectId).flatMap { project ->
            updateAudioMixerDataSource.run(
                UpdateAudioMixerPayload(
                    projectId,
                    buildAudioMixer(project)
                )
            ).firstOrError()
        }

    /**
     * Sends one invite covering all scenes. The cast runs when the method is called, so a
     * non-ObjectIdParcelable element throws at once instead of surfacing as an error of the
     * Single.
     */
    override fun updateProject(
        projectId: ObjectIdParcelable,
        email: String,
        scenes: List<*>
    ): Single<*> = inviteUserToScenesDataSource.run(
        InviteUserToScenePayload(
            projectId,
            email,
            scenes.map { it as ObjectIdParcelable },
        )
    ).firstOrError()


    /**
     * Sends the same mixer request as getProject.
     */
    override fun restoreProject(projectId: ObjectIdParcelable): Single<*> =
        projectContentResolver.getProjectById(projectId)
            .flatMap { project ->
                updateAudioMixerDataSource.run(UpdateAudioMixerPayload(projectId, buildAudioMixer(project)))
                    .firstOrError()
            }

    /**
     * Makes one removal request per scene, and the casts run eagerly here too. Single.merge runs
     * them all at once, and toList collects the results in completion order rather than input
     * order. An empty list yields an empty result, and any failing request fails the whole Single.
     */
    override fun addScenes(
        projectId: ObjectIdParcelable,
        email: String,
        scenes: List<*>
    ): Single<*> = scenes.map { sceneID ->
        removeUserFromScenesDataSource.run(RemoveUserFromScenePayload(projectId, email, sceneID as ObjectIdParcelable))
            .firstOrError()
    }.let { Single.merge(it).toList() }

    /**
     * Sends the same overlay payload as createProject.
     */
    override fun loadScenes(projectId: ObjectIdParcelable): Single<*> = projectContentResolver
        .getProjectById(projectId)
        .flatMap { localProject ->
            updateAudioOverlaysDataSource.run(
                UpdateAudioOverlaysPayload(
                    projectId,
                    localProject.audioOverlays.map { CollaborativeAudioClip(it) })
            ).firstOrError()
        }

    /**
     * Sends the logo's remote URL, or null when there is no logo or no URL.
     */
    override fun fetchProject(projectId: ObjectIdParcelable): Single<*> =
        projectContentResolver.getProjectById(projectId).flatMap { project ->
            updateLogoDataSource.run(UpdateProjectLogoPayload(projectId, project.logo?.remoteUrl))
                .firstOrError()
        }

    /**
     * Passes the id directly to the DeleteProjectUseCase dependency.
     */
    override fun cancelProject(projectId: ObjectIdParcelable): Single<*> =
        leaveProjectDataSource.run(projectId).firstOrError()

    /**
     * Sends the text unchanged alongside the id.
     */
    override fun renameProject(projectId: ObjectIdParcelable, text: String): Single<*> =
        renameProjectDataSource.run(RenameProjectPayload(projectId, text)).firstOrError()
}
