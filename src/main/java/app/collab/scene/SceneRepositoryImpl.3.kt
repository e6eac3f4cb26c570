package app.collab.scene

import app.collaboration2.StringIdRequester
import app.collections.projectKey
import app.project.data.ProjectReader
import app.scene.SceneContentResolver
import app.sync.RealmClient
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.colaboration.models.CollaborativeScene
import blog.selmetec.data.colaboration.models.CollaborativeSceneTake
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.entity.Optional
import io.reactivex.rxjava3.core.Single
import io.realm.kotlin.ext.query
import io.realm.kotlin.ext.realmListOf
import kotlinx.coroutines.rx3.rxSingle
import transition.data.TransitionContentResolver

/**
 * Every operation opens the realm keyed by a project and hands the work to a helper. The key comes
 * from either the caller's projectId or the loaded scene's projectId.
 */
class SceneRepositoryImpl(
    private val realmClient: RealmClient,
    private val transitionContentResolver: TransitionContentResolver,
    private val projectContentResolver: ProjectReader,
    private val updatedAtDataSource: StringIdRequester,
    private val sceneContentResolver: SceneContentResolver
) : SceneRepository {

    /**
     * firstOrError takes the first realm the client emits. If that stream completes without
     * emitting, the call fails with NoSuchElementException.
     */
    override fun getScene(sceneId: ObjectIdParcelable): Single<Scene> {
        // The realm is chosen by the stored scene's projectId, so the scene must load before any
        // realm is opened.
        return sceneContentResolver.getSceneById(sceneId)
            .flatMap { scene ->
                realmClient.realm(scene.projectId.projectKey()).firstOrError()
                    .flatMap { realm ->
                        TakeSyncRealmMapper(sceneId, scene, this)
                            .syncTakesInRealm(realm)
                    }
            }
    }

    override fun getSceneAssets(sceneId: ObjectIdParcelable): Single<SceneAssets> {
        // Scene and project are zipped, so the realm is opened only after both arrive. Its key
        // still comes from the scene.
        return sceneContentResolver.getSceneById(sceneId)
            .zipWith(
                projectContentResolver.getProjectBySceneId(sceneId),
                SceneProjectPairer::pair
            )
            .flatMap { (scene, project) ->
                realmClient.realm(scene.projectId.projectKey()).firstOrError()
                    .flatMap { realm ->
                        CreateSceneFunction(scene, project)
                            .saveScene(realm)
                    }
                    .flatMap { SceneProjectLookup(this, scene).loadProjectScene(it) }
            }
    }

    override fun deleteScene(
        projectId: ObjectIdParcelable,
        sceneId: ObjectIdParcelable
    ): Single<ProjectScene> {
        // The realm here comes from the passed projectId, not from the scene's own project.
        return realmClient.realm(projectId.projectKey()).firstOrError()
            .flatMap { realm ->
                RemoveSceneFlow(sceneId, projectId, this).removeScene(realm)
            }
    }

    override fun addAsset(
        projectId: ObjectIdParcelable,
        sceneId: ObjectIdParcelable
    ): Single<ProjectScene> {
        // Scene and project load together, and either one failing fails the call. The realm is
        // opened later from the passed projectId, not the scene's.
        return Single.zip(
            sceneContentResolver.getSceneById(sceneId),
            projectContentResolver.getProjectBySceneId(sceneId),
            ScenePairCombiner::pairSceneWithProject
        ).flatMap { (scene, project) ->
            if (scene.parentSceneId != null) {
                // Only a scene with a parent needs this second lookup. If the parent lookup fails,
                // the whole call fails.
                sceneContentResolver.getSceneById(scene.parentSceneId)
                    .map { parentScene ->
                        SceneProjectTripleMapper(scene, project)
                            .tripleWithOptionalScene(parentScene)
                    }
            } else {
                // An empty Optional gives the root-scene branch the same Triple shape as the
                // branch with a parent.
                Single.just(Triple(scene, project, Optional<Scene>(null)))
            }
        }.flatMap { (scene, project, optionalParent) ->
            realmClient.realm(projectId.projectKey()).firstOrError()
                .flatMap { realm ->
                    AddSceneFlow(projectId, scene, project, optionalParent).addScene(realm)
                }
        }
    }

    override fun setVisible(
        projectId: ObjectIdParcelable,
        sceneId: ObjectIdParcelable,
        withSound: Boolean
    ): Single<ProjectScene> {
        return realmClient.realm(projectId.projectKey()).firstOrError()
            .flatMap { realm ->
                SetWithSoundFunction(sceneId, withSound, this, projectId).setWithSound(realm)
            }
    }

    /**
     * The result is not read back from the scene. It is the first value updatedAtDataSource emits
     * for the project key once the write finishes.
     */
    override fun setLabel(
        projectId: ObjectIdParcelable,
        consentId: String,
        sceneId: ObjectIdParcelable
    ): Single<ProjectScene> {
        return sceneContentResolver.getSceneById(sceneId)
            .flatMap { scene ->
                realmClient.realm(projectId.projectKey()).firstOrError()
                    .flatMap { realm ->
                        rxSingle {
                            // The lookup and the replacement run in one write transaction, so the
                            // scene that is read is the same one that gets modified.
                            realm.write {
                                val storedScene = query<CollaborativeScene>(
                                    "_id == $0",
                                    sceneId.toBsonObjectId()
                                ).first().find()
                                // When no stored scene has this id, nothing is written, yet the
                                // chain still goes on to emit the project's next updatedAt value.
                                if (storedScene != null) {
                                    // Copy the local scene's consents onto the stored scene
                                    storedScene.gdprs = realmListOf(*scene.consents.map { consent ->
                                        CollaborativeSceneTake(consent)
                                    }.toTypedArray())
                                }
                            }
                        }
                    }
                    .flatMap { updatedAtDataSource.observe(projectId.projectKey()).firstOrError() }
            }
    }

    override fun listScenes(sceneId: ObjectIdParcelable): Single<Scene> {
        return sceneContentResolver.getSceneById(sceneId)
            .flatMap { scene ->
                realmClient.realm(scene.projectId.projectKey()).firstOrError()
                    .flatMap { realm ->
                        RealmVirtualBackgroundMapper(sceneId, scene, this).applyInRealm(realm)
                    }
            }
    }

    override fun setOrder(
        projectId: ObjectIdParcelable,
        sceneId: ObjectIdParcelable,
        order: Int
    ): Single<List<ProjectScene>> {
        // The reorder runs as a coroutine, and its result is then used to fetch the project's
        // scenes as a list.
        return realmClient.realm(projectId.projectKey()).firstOrError()
            .flatMap { realm ->
                rxSingle { ReorderScenesCoroutine(realm, this@SceneRepositoryImpl, projectId, order, sceneId).reorderScenes() }
                    .flatMap { ProjectScenesFetcher(this, projectId).fetchProjectScenes(it) }
            }
    }

    override fun setLocked(
        projectId: ObjectIdParcelable,
        sceneId: ObjectIdParcelable,
        withLogo: Boolean
    ): Single<ProjectScene> {
        return realmClient.realm(projectId.projectKey()).firstOrError()
            .flatMap { realm ->
                SetLogoEnabledFunction(sceneId, withLogo, this, projectId).setLogoEnabled(realm)
            }
    }

    override fun publishScene(sceneId: ObjectIdParcelable): Single<Scene> {
        return sceneContentResolver.getSceneById(sceneId)
            .flatMap { scene ->
                realmClient.realm(scene.projectId.projectKey()).firstOrError()
                    .flatMap { realm ->
                        LutRealmMapper(sceneId, scene, this).syncLutInRealm(realm)
                    }
            }
    }

    override fun refreshScene(sceneId: ObjectIdParcelable): Single<Scene> {
        return sceneContentResolver.getSceneById(sceneId)
            .zipWith(
                projectContentResolver.getProjectBySceneId(sceneId),
                SceneProjectPairer2::zip
            )
            .flatMap { (scene, project) ->
                realmClient.realm(scene.projectId.projectKey()).firstOrError()
                    .flatMap { realm ->
                        OverlaySyncRealmMapper(sceneId, scene, project, this)
                            .syncOverlaysInRealm(realm)
                    }
            }
    }

    override fun renameScene(
        sceneId: ObjectIdParcelable,
        text: String
    ): Single<ProjectScene> {
        return sceneContentResolver.getSceneById(sceneId)
            .flatMap { scene ->
                realmClient.realm(scene.projectId.projectKey()).firstOrError()
                    .flatMap { realm ->
                        SceneTitleUpdater(sceneId, text).writeTitle(realm)
                    }
                    .flatMap { SceneProjectLoader(this, scene).loadSceneProject(it) }
            }
    }

    override fun setLayer(
        projectId: ObjectIdParcelable,
        sceneId: ObjectIdParcelable,
        intExtra: Int?
    ): Single<ProjectScene> {
        // SceneTransitionUpdater is passed directly as the flatMap function, so it receives the
        // opened realm.
        return realmClient.realm(projectId.projectKey()).firstOrError()
            .flatMap(SceneTransitionUpdater(sceneId, intExtra, this, projectId))
    }

    override fun moveAsset(
        projectId: ObjectIdParcelable,
        sceneId: ObjectIdParcelable
    ): Single<Pair<Scene, Project?>> {
        return realmClient.realm(projectId.projectKey()).firstOrError()
            .flatMap { realm ->
                RealmQueryStep(sceneId, this, projectId).queryProject(realm)
            }
    }

    override fun duplicateScene(sceneId: ObjectIdParcelable): Single<Scene> {
        return sceneContentResolver.getSceneById(sceneId)
            .flatMap { scene ->
                realmClient.realm(scene.projectId.projectKey()).firstOrError()
                    .flatMap { realm ->
                        RealmTakesMergeMapper(scene, sceneId, this).applyInRealm(realm)
                    }
            }
    }

    override fun removeScene(sceneId: ObjectIdParcelable): Single<Scene> {
        return sceneContentResolver.getSceneById(sceneId)
            .flatMap { scene ->
                realmClient.realm(scene.projectId.projectKey()).firstOrError()
                    .flatMap { realm ->
                        MergeConsentsFunction(sceneId, scene, this).mergeConsentsInRealm(realm)
                    }
            }
    }

    override fun setScale(
        sceneId: ObjectIdParcelable,
        projectId: ObjectIdParcelable,
        scale: Double?
    ): Single<ProjectScene> {
        return realmClient.realm(projectId.projectKey()).firstOrError()
            .flatMap { realm ->
                RoleOffsetUpdater(sceneId, scale, this, projectId).writeRoleOffset(realm)
            }
    }
}
