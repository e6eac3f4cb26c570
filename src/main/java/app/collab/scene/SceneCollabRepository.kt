/*
 * Turns scene actions into collaboration payloads and hands each payload to the matching updater.
 * Most methods first load the scene by id and then its project through the scene's projectId. They
 * wrap both in a CollaborativeScene built with the project's configuration or its default, and
 * pass that to an updater's run. The updater's stream is cut down to its first emission with
 * firstOrError, so callers get a Single that fails if the stream ends empty or errors. No mutable
 * state is shared between calls, and every call builds a new chain; deleteScene and addAsset run a
 * scene-position update after their main action.
 */
package app.collab.scene

import logging.Logger
import app.collaboration2.ConsentsUpdater
import app.collaboration2.InsertNewSceneUseCase
import app.collaboration2.LogoEnabledUpdater
import app.collaboration2.OpenerCloserDeleter
import app.collaboration2.SceneDeleter
import app.collaboration2.SelectedTransitionUpdater
import app.collaboration2.SoundEnabledUpdater
import app.collaboration2.UpdateLutUseCase
import app.collaboration2.UpdateOpenerCloserUseCase
import app.collaboration2.UpdateSceneOverlays
import app.collaboration2.UpdateSceneTakes
import app.collaboration2.UpdateSceneUseCase
import app.collaboration2.UpdateScenePositions
import app.collaboration2.VirtualBackgroundUpdater
import app.project.data.ProjectReader
import app.scene.SceneContentResolver
import transition.data.TransitionContentResolver
import blog.selmetec.data.colaboration.models.CollaborativeScene
import blog.selmetec.data.colaboration.models.CollaborativeTransition
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.entity.project.collaboration.DeleteOpenerCloserPayload
import blog.selmetec.data.entity.project.collaboration.DeleteScenePayload
import blog.selmetec.data.entity.project.collaboration.InsertNewScenePayload
import blog.selmetec.data.entity.project.collaboration.UpdateConsentsPayload
import blog.selmetec.data.entity.project.collaboration.UpdateEnableLogoPayload
import blog.selmetec.data.entity.project.collaboration.UpdateEnableSoundPayload
import blog.selmetec.data.entity.project.collaboration.UpdateLutPayload
import blog.selmetec.data.entity.project.collaboration.UpdateOpenerCloserPayload
import blog.selmetec.data.entity.project.collaboration.UpdateSceneOverlayPayload
import blog.selmetec.data.entity.project.collaboration.UpdateScenePayload
import blog.selmetec.data.entity.project.collaboration.UpdateScenePositionsPayload
import blog.selmetec.data.entity.project.collaboration.UpdateSceneTakesPayload
import blog.selmetec.data.entity.project.collaboration.UpdateSelectedTransitionPayload
import blog.selmetec.data.entity.project.collaboration.UpdateVirtualBackgroundPayload

import io.reactivex.rxjava3.core.Single

/**
 * Holds one updater per collaboration action plus three readers for projects, scenes and
 * transitions, and implements SceneRepository by composing them in Rx chains.
 */
class SceneCollabRepository(
    private val updateEnableSoundDataSource: SoundEnabledUpdater,
    private val updateEnableLogoDataSource: LogoEnabledUpdater,
    private val deleteSceneDataSource: SceneDeleter,
    private val updateSelectedTransitionDataSource: SelectedTransitionUpdater,
    private val deleteOpenerCloserDataSource: OpenerCloserDeleter,
    private val updateOpenerCloserDataSource: UpdateOpenerCloserUseCase,
    private val insertNewSceneDataSource: InsertNewSceneUseCase,
    private val updateScenePositionsDataSource: UpdateScenePositions,
    private val updateSceneTakesDataSource: UpdateSceneTakes,
    private val updateConsentsDataSource: ConsentsUpdater,
    private val updateVirtualBackgroundDataSource: VirtualBackgroundUpdater,
    private val updateLutDataSource: UpdateLutUseCase,
    private val updateSceneOverlaysDataSource: UpdateSceneOverlays,
    private val updateSceneDataSource: UpdateSceneUseCase,
    private val projectContentResolver: ProjectReader,
    private val sceneContentResolver: SceneContentResolver,
    private val transitionContentResolver: TransitionContentResolver,
) : SceneRepository {

    /**
     * The project lookup is nested inside the scene lookup because the project id is taken from
     * the loaded scene, not from the caller. The resulting payload goes to the opener/closer
     * updater, and the Single emits whatever that updater emits first.
     */
    override fun getScene(sceneId: ObjectIdParcelable): Single<*> =
        sceneContentResolver.getSceneById(sceneId).flatMap { scene ->
            projectContentResolver.getProjectById(scene.projectId).flatMap { project ->
                updateOpenerCloserDataSource.run(
                    UpdateOpenerCloserPayload(
                        scene.projectId,
                        sceneId,
                        collaborativeScene = CollaborativeScene(scene, project.getConfigurationOrDefault())
                    )
                ).firstOrError()
            }
        }



    /**
     * Scene and project are fetched independently, the project by scene id, and zipWith pairs them
     * once both succeed. The pair becomes an Observable so that it can be flatMapped into the
     * updater's stream. map { } replaces the emitted value with Unit, so callers only learn
     * success or failure.
     */
    override fun getSceneAssets(sceneId: ObjectIdParcelable): Single<*> =
        sceneContentResolver.getSceneById(sceneId).zipWith(projectContentResolver.getProjectBySceneId(sceneId)) { scene, project ->
            scene to project
        }.toObservable().flatMap { (scene, project) ->
            updateSceneDataSource.run(
                UpdateScenePayload(project.id, sceneId, collaborativeScene = CollaborativeScene(scene, project.getConfigurationOrDefault()))
            )
        }.map { }
            .firstOrError()
            .doOnError { Logger.log("Error ${it.message}") }
            .doOnSuccess {
                // doOnError and doOnSuccess only log; an error still reaches the subscriber after
                // it is logged.
                Logger.log("Update sucess")
            }

    /**
     * The project is read before the delete runs, so the positions payload is built from the
     * project as it was before the scene was removed. switchMap starts a position update for each
     * emission of the delete stream and drops any earlier one that is still running; firstOrError
     * then takes the first position result.
     */
    override fun deleteScene(projectId: ObjectIdParcelable, sceneId: ObjectIdParcelable): Single<*> =
        projectContentResolver.getProjectById(projectId).flatMap { project ->
            deleteSceneDataSource.run(DeleteScenePayload(projectId, sceneId)).switchMap {
                updateScenePositionsDataSource.run(UpdateScenePositionsPayload(project))
            }.firstOrError()
        }

    /**
     * The project is found through the loaded scene's projectId. The insert runs first, and only
     * its emissions trigger the position update, chained the same way as in deleteScene.
     */
    override fun addAsset(projectId: ObjectIdParcelable, sceneId: ObjectIdParcelable): Single<*> =
        sceneContentResolver.getSceneById(sceneId).flatMap { scene ->
            projectContentResolver.getProjectById(scene.projectId).flatMap { project ->
                insertNewSceneDataSource.run(
                    InsertNewScenePayload(scene.projectId, sceneId, collaborativeScene = CollaborativeScene(scene, project.getConfigurationOrDefault()))
                ).switchMap {
                    updateScenePositionsDataSource.run(UpdateScenePositionsPayload(project))
                }.firstOrError()
            }
        }

    /**
     * Sends the visible flag as the value of a sound-enabled payload for the given ids, with no
     * scene or project lookup.
     */
    override fun setVisible(projectId: ObjectIdParcelable, sceneId: ObjectIdParcelable, visible: Boolean): Single<*> =
        updateEnableSoundDataSource.run(UpdateEnableSoundPayload(projectId, sceneId, visible)).firstOrError()

    /**
     * Sends the consents of the first scene that holds the given consent id
     */
    override fun setLabel(projectId: ObjectIdParcelable, consentId: String, sceneId: ObjectIdParcelable): Single<*> =
        projectContentResolver.getProjectById(projectId).flatMap { project ->
            val scene = project.getScenesWithOpenersAndClosers().first { scene -> scene.consents.map { it.id }.contains(consentId) }
            // The search covers the scenes returned by getScenesWithOpenersAndClosers. If none
            // holds the consent id, first throws NoSuchElementException inside the flatMap lambda
            // and the returned Single fails with it. The payload carries the found scene's id, not
            // the sceneId argument.
            updateConsentsDataSource.run(
                UpdateConsentsPayload(
                    project.id, scene.id, collaborativeScene = CollaborativeScene(scene, project.getConfigurationOrDefault())
                )
            ).firstOrError()
        }

    /**
     * Loads scene and project, then sends their CollaborativeScene as a virtual-background
     * payload.
     */
    override fun listScenes(sceneId: ObjectIdParcelable): Single<*> = sceneContentResolver.getSceneById(sceneId).flatMap { scene ->
        projectContentResolver.getProjectById(scene.projectId).flatMap { project ->
            updateVirtualBackgroundDataSource.run(
                UpdateVirtualBackgroundPayload(
                    project.id, sceneId, CollaborativeScene(scene, project.getConfigurationOrDefault())
                )
            ).firstOrError()
        }
    }


    /**
     * The positions payload is built from the whole project as read, so every scene position of
     * that project is sent again.
     */
    override fun setOrder(projectId: ObjectIdParcelable, sceneId: ObjectIdParcelable, order: Int): Single<*> =
        projectContentResolver.getProjectById(projectId).flatMap { project ->
            updateScenePositionsDataSource.run(UpdateScenePositionsPayload(project)).firstOrError()
        }

    /**
     * Sends the locked flag as the value of a logo-enabled payload, with no lookups.
     */
    override fun setLocked(projectId: ObjectIdParcelable, sceneId: ObjectIdParcelable, locked: Boolean): Single<*> =
        updateEnableLogoDataSource.run(UpdateEnableLogoPayload(projectId, sceneId, locked)).firstOrError()

    /**
     * Same scene-then-project lookup as listScenes, but the CollaborativeScene goes out as a LUT
     * payload.
     */
    override fun publishScene(sceneId: ObjectIdParcelable): Single<*> = sceneContentResolver.getSceneById(sceneId).flatMap { scene ->
        projectContentResolver.getProjectById(scene.projectId).flatMap { project ->
            updateLutDataSource.run(
                UpdateLutPayload(project.id, sceneId, CollaborativeScene(scene, project.getConfigurationOrDefault()))
            ).firstOrError()
        }
    }

    /**
     * Same lookup again, with the CollaborativeScene sent as a scene-overlay payload.
     */
    override fun refreshScene(sceneId: ObjectIdParcelable): Single<*> = sceneContentResolver.getSceneById(sceneId).flatMap { scene ->
        projectContentResolver.getProjectById(scene.projectId).flatMap { project ->
            updateSceneOverlaysDataSource.run(
                UpdateSceneOverlayPayload(
                    project.id, sceneId, CollaborativeScene(scene, project.getConfigurationOrDefault())
                )
            ).firstOrError()
        }
    }

    override fun renameScene(
        sceneId: ObjectIdParcelable,
        text: String
    ): Single<*> {
        TODO("Not yet implemented")
    }


    /**
     * A null id clears the selected transition
     */
    override fun setLayer(
        projectId: ObjectIdParcelable,
        sceneId: ObjectIdParcelable,
        layer: Int?
    ): Single<*> = (layer?.let { transitionContentResolver.getTransitionById(it) }?.map { transition ->
        UpdateSelectedTransitionPayload(
            projectId, sceneId, CollaborativeTransition(transition)
        )
    } ?: Single.just(
        UpdateSelectedTransitionPayload(projectId, sceneId, null)
    )).flatMap {payload ->
        updateSelectedTransitionDataSource.run(payload).firstOrError()
    }


    /**
     * Sends a delete-opener/closer payload for the given project and scene ids directly, without
     * reading either first.
     */
    override fun moveAsset(projectId: ObjectIdParcelable, sceneId: ObjectIdParcelable): Single<*> =
        deleteOpenerCloserDataSource.run(DeleteOpenerCloserPayload(projectId, sceneId)).firstOrError()

    /**
     * Sends the scene, wrapped with the project configuration, as a takes payload; the id comes
     * from the loaded scene.
     */
    override fun duplicateScene(sceneId: ObjectIdParcelable): Single<*> =
        sceneContentResolver.getSceneById(sceneId).flatMap { scene ->
            projectContentResolver.getProjectById(scene.projectId).flatMap { project ->
                updateSceneTakesDataSource.run(
                    UpdateSceneTakesPayload(
                        project.id,
                        scene.id,
                        CollaborativeScene(
                            scene,
                            project.getConfigurationOrDefault()
                        )
                    )
                )
                    .firstOrError()
            }
        }

    /**
     * Builds a consents payload from the stored scene and its project and sends it through the
     * same consents updater used by setLabel.
     */
    override fun removeScene(sceneId: ObjectIdParcelable): Single<*> =
        sceneContentResolver.getSceneById(sceneId).flatMap { scene ->
            projectContentResolver.getProjectById(scene.projectId).flatMap { project ->
                updateConsentsDataSource.run(
                    UpdateConsentsPayload(project.id, sceneId, CollaborativeScene(scene, project.getConfigurationOrDefault()))
                ).firstOrError()
            }
        }

    /**
     * Follows the same zip-then-update path as getSceneAssets, but changes bRoleOffset on the new
     * CollaborativeScene before it is sent. For example, a scale of 2_500_000.0 gives an offset of
     * 2.5, and a null scale gives a null offset because of the safe call.
     */
    override fun setScale(sceneId: ObjectIdParcelable, projectId: ObjectIdParcelable, scale: Double?): Single<*> =
        sceneContentResolver.getSceneById(sceneId).zipWith(projectContentResolver.getProjectBySceneId(sceneId)) { scene, project ->
            scene to project
        }.toObservable().flatMap { (scene, project) ->
            val collaborativeScene = CollaborativeScene(scene, project.getConfigurationOrDefault())
            // The offset is divided by 1,000,000 before it is sent
            collaborativeScene.bRoleOffset = scale?.div(1_000_000)
            // The offset is set on a CollaborativeScene created just for this call, so the change
            // reaches only this payload and not the stored scene.
            updateSceneDataSource.run(
                UpdateScenePayload(project.id, sceneId, collaborativeScene)
            )
        }
            .map { }
            .firstOrError()
            .doOnError { Logger.log("Error ${it.message}") }
            .doOnSuccess {
                // Logging only; the Single still emits Unit on success and passes on any error
                // after it is logged.
                Logger.log("Update sucess")
            }
}
