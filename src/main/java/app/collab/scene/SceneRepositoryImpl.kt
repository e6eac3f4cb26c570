/*
 * Implements the scene repository on top of per-project Realm databases, exposing every operation
 * as an RxJava Single. Each operation opens the Realm for a project key with
 * `realmClient.getRealmObservable(...).firstOrError()`, then runs one step object that reads or
 * writes `CollaborativeScene` or `CollaborativeProject` records inside a `write` block. The
 * project key comes either from the `projectId` argument or from the scene's own `projectId` after
 * `sceneContentResolver` loads it. Most flows finish by taking the first emission of
 * `updatedAtDataSource.run` for the same project key. The nested `Function`, `BiFunction` and
 * `(MutableRealm) -> T` classes are those steps, and they reach the repository's resolvers through
 * the instance passed to them.
 */
package app.collab.scene

import app.collaboration2.StringIdRequester
import app.collections.projectKey
import app.collections.toRealmInstant
import app.project.data.ProjectReader
import app.scene.SceneContentResolver
import app.sync.RealmClient
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.colaboration.models.CollaborativeProject
import blog.selmetec.data.colaboration.models.CollaborativeScene
import blog.selmetec.data.colaboration.models.CollaborativeSceneTake
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.entity.Optional
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import io.realm.kotlin.ext.realmListOf
import java.util.Date
import kotlinx.coroutines.rx3.rxSingle
import transition.data.TransitionContentResolver

/**
 * Every public method returns `Single<*>`, so callers get no typed result. The nested step classes
 * call back into `updatedAtDataSource` and `projectContentResolver` through the repository
 * reference they receive.
 */
@Suppress("KotlinConstantConditions")
class SceneRepositoryImpl(
    private val realmClient: RealmClient,
    val transitionContentResolver: TransitionContentResolver,
    val projectContentResolver: ProjectReader,
    val updatedAtDataSource: StringIdRequester,
    val sceneContentResolver: SceneContentResolver
) : SceneRepository {

    /**
     * Loads the scene first because its `projectId` picks the Realm to open; the scene and Realm
     * are then handed to `TakeSyncRealmMapper` together with this repository.
     */
    override fun getScene(sceneId: ObjectIdParcelable): Single<*> {
        return sceneContentResolver.getSceneById(sceneId)
            .flatMap { scene ->
                realmClient.getRealmObservable(scene.projectId.projectKey()).firstOrError()
                    .flatMap { realm ->
                        TakeSyncRealmMapper(sceneId, scene, this)
                            .apply(realm)
                    }
            }
    }

    /**
     * Both lookups run together through `zipWith`, and either failing fails the whole Single. The
     * Realm key is taken from the scene's `projectId`, not from the zipped project.
     * `CreateSceneFunction` then upserts the scene, and `SceneProjectLookup` turns the stored
     * result into the project's update request.
     */
    override fun getSceneAssets(sceneId: ObjectIdParcelable): Single<*> {
        return sceneContentResolver.getSceneById(sceneId)
            .zipWith(
                projectContentResolver.getProjectBySceneId(sceneId),
                SceneProjectPairer::apply
            )
            .flatMap { (scene, project) ->
                realmClient.getRealmObservable(scene.projectId.projectKey()).firstOrError()
                    .flatMap { realm ->
                        CreateSceneFunction(scene, project)
                            .apply(realm)
                    }
                    .flatMap { SceneProjectLookup(this, scene).apply(it) }
            }
    }

    /**
     * Opens the Realm from the `projectId` argument, so the scene is never loaded from the
     * resolver here. `RemoveSceneFlow` deletes the scene and renumbers the project's remaining
     * scenes.
     */
    override fun deleteScene(
        projectId: ObjectIdParcelable,
        sceneId: ObjectIdParcelable
    ): Single<*> {
        return realmClient.getRealmObservable(projectId.projectKey()).firstOrError()
            .flatMap { realm ->
                RemoveSceneFlow(sceneId, projectId, this).apply(realm)
            }
    }

    /**
     * Runs in three stages: zip the scene with its project, then resolve the optional parent
     * scene, then write into the Realm for the `projectId` argument. The middle stage always
     * yields a Triple, so the last stage receives the same shape whether or not the scene has a
     * parent.
     */
    override fun addAsset(
        projectId: ObjectIdParcelable,
        sceneId: ObjectIdParcelable
    ): Single<*> {
        return Single.zip(
            sceneContentResolver.getSceneById(sceneId),
            projectContentResolver.getProjectBySceneId(sceneId),
            ScenePairCombiner::apply
        ).flatMap { (scene, project) ->
            if (scene.parentSceneId != null) {
                // A scene with a `parentSceneId` costs a second resolver lookup, and if that
                // parent lookup fails, the whole add fails.
                sceneContentResolver.getSceneById(scene.parentSceneId!!)
                    .map { parentScene ->
                        SceneProjectTripleMapper(scene, project)
                            .apply(parentScene)
                    }
            } else {
                // An empty `Optional` means no parent, so `AddSceneFlow` skips linking the new
                // scene into any parent's `bRoleScenes`.
                Single.just(Triple(scene, project, Optional<Scene>(null)))
            }
        }.flatMap { (scene, project, optionalParent) ->
            realmClient.getRealmObservable(projectId.projectKey()).firstOrError()
                .flatMap { realm ->
                    AddSceneFlow(projectId, scene, project, optionalParent).apply(realm)
                }
        }
    }

    /**
     * Despite the method name, the only stored field this changes is the scene's `withSound` flag,
     * through `SetWithSoundFunction`.
     */
    override fun setVisible(
        projectId: ObjectIdParcelable,
        sceneId: ObjectIdParcelable,
        withSound: Boolean
    ): Single<*> {
        return realmClient.getRealmObservable(projectId.projectKey()).firstOrError()
            .flatMap { realm ->
                SetWithSoundFunction(sceneId, withSound, this, projectId).apply(realm)
            }
    }

    /**
     * Unlike `removeScene`, this replaces the stored `gdprs` list wholesale with the resolver
     * scene's consents, so stored takes missing from `scene.consents` are dropped. The `consentId`
     * argument is not read.
     */
    override fun setLabel(
        projectId: ObjectIdParcelable,
        consentId: String,
        sceneId: ObjectIdParcelable
    ): Single<*> {
        return sceneContentResolver.getSceneById(sceneId)
            .flatMap { scene ->
                realmClient.getRealmObservable(projectId.projectKey()).firstOrError()
                    .flatMap { realm ->
                        rxSingle {
                            // `write` returns the value of the `if`, which is Unit, so `rxSingle`
                            // emits Unit before the update request is chained.
                            realm.write {
                                val storedScene = query<CollaborativeScene>(
                                    "_id == $0",
                                    sceneId.toBsonObjectId()
                                ).first().find()
                                // When no stored scene matches, nothing is written, yet the update
                                // request still runs.
                                if (storedScene != null) {
                                    // Copy the local scene's consents onto the stored scene
                                    storedScene.gdprs = realmListOf(*scene.consents.map { consent ->
                                        CollaborativeSceneTake(consent)
                                    }.toTypedArray())
                                }
                            }
                        }
                    }
                    .flatMap { updatedAtDataSource.run(projectId.projectKey()).firstOrError() }
            }
    }

    /**
     * The same load-then-open pattern as `getScene`, but the Realm work is done by
     * `RealmVirtualBackgroundMapper`.
     */
    override fun listScenes(sceneId: ObjectIdParcelable): Single<*> {
        return sceneContentResolver.getSceneById(sceneId)
            .flatMap { scene ->
                realmClient.getRealmObservable(scene.projectId.projectKey()).firstOrError()
                    .flatMap { realm ->
                        RealmVirtualBackgroundMapper(sceneId, scene, this).apply(realm)
                    }
            }
    }

    /**
     * `ReorderScenesCoroutine` runs as a suspend call wrapped in `rxSingle`, and
     * `ProjectScenesFetcher` consumes its result.
     */
    override fun setOrder(
        projectId: ObjectIdParcelable,
        sceneId: ObjectIdParcelable,
        order: Int
    ): Single<*> {
        return realmClient.getRealmObservable(projectId.projectKey()).firstOrError()
            .flatMap { realm ->
                rxSingle { ReorderScenesCoroutine(realm, this@SceneRepositoryImpl, projectId, order, sceneId)() }
                    .flatMap { ProjectScenesFetcher(this, projectId).apply(it) }
            }
    }

    /**
     * Despite the method name, the only stored field this changes is the scene's `logoEnabled`,
     * set to `withLogo`.
     */
    override fun setLocked(
        projectId: ObjectIdParcelable,
        sceneId: ObjectIdParcelable,
        withLogo: Boolean
    ): Single<*> {
        return realmClient.getRealmObservable(projectId.projectKey()).firstOrError()
            .flatMap { realm ->
                SetLogoEnabledFunction(sceneId, withLogo, this, projectId).apply(realm)
            }
    }

    /**
     * Loads the scene for its project key, then delegates the Realm work to `LutRealmMapper`.
     */
    override fun publishScene(sceneId: ObjectIdParcelable): Single<*> {
        return sceneContentResolver.getSceneById(sceneId)
            .flatMap { scene ->
                realmClient.getRealmObservable(scene.projectId.projectKey()).firstOrError()
                    .flatMap { realm ->
                        LutRealmMapper(sceneId, scene, this).apply(realm)
                    }
            }
    }

    /**
     * Same zip as `getSceneAssets`, using `SceneProjectPairer2`; the scene, project and Realm go
     * to `OverlaySyncRealmMapper`.
     */
    override fun refreshScene(sceneId: ObjectIdParcelable): Single<*> {
        return sceneContentResolver.getSceneById(sceneId)
            .zipWith(
                projectContentResolver.getProjectBySceneId(sceneId),
                SceneProjectPairer2::apply
            )
            .flatMap { (scene, project) ->
                realmClient.getRealmObservable(scene.projectId.projectKey()).firstOrError()
                    .flatMap { realm ->
                        OverlaySyncRealmMapper(sceneId, scene, project, this)
                            .apply(realm)
                    }
            }
    }

    /**
     * `SceneTitleUpdater` writes the new text, and `SceneProjectLoader` then builds the result
     * from the scene loaded before the write.
     */
    override fun renameScene(
        sceneId: ObjectIdParcelable,
        text: String
    ): Single<*> {
        return sceneContentResolver.getSceneById(sceneId)
            .flatMap { scene ->
                realmClient.getRealmObservable(scene.projectId.projectKey()).firstOrError()
                    .flatMap { realm ->
                        SceneTitleUpdater(sceneId, text).apply(realm)
                    }
                    .flatMap { SceneProjectLoader(this, scene).apply(it) }
            }
    }

    /**
     * `SceneTransitionUpdater` is passed straight to `flatMap` as the mapping function instead of
     * being wrapped in a lambda.
     */
    override fun setLayer(
        projectId: ObjectIdParcelable,
        sceneId: ObjectIdParcelable,
        intExtra: Int?
    ): Single<*> {
        return realmClient.getRealmObservable(projectId.projectKey()).firstOrError()
            .flatMap(SceneTransitionUpdater(sceneId, intExtra, this, projectId))
    }

    /**
     * `RealmQueryStep` clears the scene's `selectedTake`, then requests the project update.
     */
    override fun moveAsset(
        projectId: ObjectIdParcelable,
        sceneId: ObjectIdParcelable
    ): Single<*> {
        return realmClient.getRealmObservable(projectId.projectKey()).firstOrError()
            .flatMap { realm ->
                RealmQueryStep(sceneId, this, projectId).apply(realm)
            }
    }

    /**
     * Loads the scene, then lets `RealmTakesMergeMapper` work on the project's Realm.
     */
    override fun duplicateScene(sceneId: ObjectIdParcelable): Single<*> {
        return sceneContentResolver.getSceneById(sceneId)
            .flatMap { scene ->
                realmClient.getRealmObservable(scene.projectId.projectKey()).firstOrError()
                    .flatMap { realm ->
                        RealmTakesMergeMapper(scene, sceneId, this).apply(realm)
                    }
            }
    }

    /**
     * The stored scene is kept. This merges the resolver scene's consents into its `gdprs` through
     * `MergeConsentsFunction`, then requests the project update.
     */
    override fun removeScene(sceneId: ObjectIdParcelable): Single<*> {
        return sceneContentResolver.getSceneById(sceneId)
            .flatMap { scene ->
                realmClient.getRealmObservable(scene.projectId.projectKey()).firstOrError()
                    .flatMap { realm ->
                        MergeConsentsFunction(sceneId, scene, this).apply(realm)
                    }
            }
    }

    /**
     * The parameter order is `sceneId`, then `projectId`, the reverse of the other two-id methods,
     * so callers must not swap them.
     */
    override fun setScale(
        sceneId: ObjectIdParcelable,
        projectId: ObjectIdParcelable,
        scale: Double?
    ): Single<*> {
        return realmClient.getRealmObservable(projectId.projectKey()).firstOrError()
            .flatMap { realm ->
                RoleOffsetUpdater(sceneId, scale, this, projectId).apply(realm)
            }
    }


  /**
   * Runs the clearing write as a suspend call. The write lambda ends in an assignment, so it
   * returns Unit, which is what `SceneQueryStep` accepts.
   */
  class RealmQueryStep(
      private val sceneId: ObjectIdParcelable, private val repository: SceneRepositoryImpl,
      private val projectId: ObjectIdParcelable) : Function<Realm, SingleSource<*>> {
    override fun apply(it: Realm): SingleSource<*> {
      return rxSingle { it.sceneById(sceneId = sceneId) }.flatMap(
          SceneQueryStep(repository = repository,
              projectId = projectId))
    }

    // Clears the scene's selected take, as the GraphQL back end's DeleteOpenerCloser does.
    private suspend fun Realm.sceneById(sceneId: ObjectIdParcelable) = write {
      // The safe call makes a missing scene a no-op instead of an error.
      query<CollaborativeScene>("_id == $0", sceneId.toBsonObjectId()).first().find()?.selectedTake = null
    }
  }

  /**
   * Ignores its Unit input and returns the first emission of the project's update request; if that
   * stream completes without emitting, `firstOrError` fails the Single.
   */
  class SceneQueryStep(private val repository: SceneRepositoryImpl,
                       private val projectId: ObjectIdParcelable) : Function<Unit, SingleSource<*>> {
    override fun apply(t: Unit): SingleSource<*> {
      return repository.updatedAtDataSource.run(projectId.projectKey()).firstOrError()
    }
  }

  /**
   * Orders scenes by ascending `orderPosition`; `compareValues` also accepts nulls, placing them
   * first.
   */
  class SceneOrderComparator : Comparator<CollaborativeScene> {
    override fun compare(lhs: CollaborativeScene, rhs: CollaborativeScene): Int {
      return compareValues(lhs.orderPosition, rhs.orderPosition)
    }
  }

  /**
   * Deletes the scene, then hands the Unit result to `ProjectSceneFetch`.
   */
  class RemoveSceneFlow(
      private val sceneId: ObjectIdParcelable, private val projectId: ObjectIdParcelable,
      private val repository: SceneRepositoryImpl) : Function<Realm,
      SingleSource<*>> {
    override fun apply(t: Realm): SingleSource<*> {
      return t.removeScene().flatMap(
          ProjectSceneFetch(repository = repository, projectId = projectId))
    }

    private fun Realm.removeScene(): Single<Unit> {
      return rxSingle<Unit> {
        write {
          // `find()` on the unrestricted query returns every scene with this id, and all of them
          // are deleted. Deleting before the project is read means the renumbering below sees only
          // the scenes that remain.
          delete(
              query<CollaborativeScene>(query = "_id == $0", sceneId.toBsonObjectId()).find())
          val project = query<CollaborativeProject>(query = "_id == $0",
              projectId.toBsonObjectId()).first().find()
          // The opener and closer ids come from the content resolver and are fetched synchronously
          // with `blockingGet()` while the write transaction is open. If that lookup fails, the
          // exception propagates out of `write`.
          val projectById = repository.projectContentResolver.getProjectById(projectId).blockingGet()
          // Renumber the remaining scenes, leaving out opener and closer
          (project?.scenes ?: emptyList()).filter {
            // Example: remaining ordinary scenes at positions 0, 2 and 5 sort to that order and
            // become 0, 1 and 2. The opener and closer keep whatever positions they had.
            it.id != projectById.opener.id && it.id != projectById.closer.id
          }.sortedWith(SceneOrderComparator()).forEachIndexed { index, s ->
            s.orderPosition = index.toLong()
          }
        }
      }
    }
  }

  /**
   * The same final step as `SceneQueryStep`: it discards the Unit and returns the first update
   * request for the project key.
   */
  class ProjectSceneFetch(
      private val repository: SceneRepositoryImpl,
      private val projectId: ObjectIdParcelable) : Function<Unit, SingleSource<*>> {
    override fun apply(t: Unit): SingleSource<*> {
      return repository.updatedAtDataSource.run(projectId.projectKey()).firstOrError()
    }
  }

  /**
   * Packs the zipped scene and project into a Pair so the next `flatMap` can destructure them.
   */
  object ScenePairCombiner : BiFunction<Scene, Project, Pair<Scene, Project>> {
    override fun apply(scene: Scene, project: Project): Pair<Scene, Project> {
      return scene to project
    }
  }

  /**
   * Wraps the resolved parent scene in an `Optional`, forming the same Triple shape that the
   * no-parent branch builds.
   */
  class SceneProjectTripleMapper(private val scene: Scene,
                                 private val project: Project) :
      Function<Scene, Triple<Scene, Project, Optional<Scene>>> {
    override fun apply(t: Scene): Triple<Scene, Project, Optional<Scene>> {
      return Triple(scene, project, Optional(t))
    }
  }

  /**
   * Inserts a new `CollaborativeScene` into the stored project in a single write. If the project
   * record is missing, nothing happens and the Single still succeeds with Unit.
   */
  class AddSceneFlow(
      private val projectId: ObjectIdParcelable,
      private val scene: Scene,
      private val project: Project,
      private val optional: Optional<Scene>) : Function<Realm, SingleSource<*>> {

    override fun apply(it: Realm): SingleSource<*> {
      return it.addScene()
    }

    private fun Realm.addScene(): SingleSource<*> {
      return rxSingle<Unit> {
        write {
          val project = query<CollaborativeProject>(
              query = "_id == $0",
              projectId.toBsonObjectId()
          ).first().find()

          if (project != null) {
            // Opener and closer are identified from the stored project and left out, so their
            // positions are never shifted.
            val sceneAfter = project.scenes
                .filter {
                  it.id != project.opener?.id && it.id != project.closer?.id
                }.sortedWith(InsertSceneOrderComparator())

            // Make room for the new scene at its position
            sceneAfter.forEach {
              // Example: ordinary scenes at 0, 1 and 2 with `scene.position` 1 become 0, 2 and 3,
              // leaving slot 1 free. A position past the end shifts nothing.
              if (it.orderPosition >= scene.position) {
                it.orderPosition = it.orderPosition + 1L
              }
            }

            val collaborativeScene = CollaborativeScene(
                scene = scene,
                configuration = this@AddSceneFlow.project.getConfigurationOrDefault()
            )

            project.scenes.add(collaborativeScene)
            // The lookup runs after the new scene has been added, over all of the project's
            // scenes, including the opener and closer.
            val addSceneAfter = project.scenes.firstOrNull { it.id == optional.value?.id }

            if (addSceneAfter != null) {
              // Appends the new scene to the parent's `bRoleScenes` and rebuilds the list
              // deduplicated by `_id`, so running it twice does not add the same child twice.
              addSceneAfter.let { sceneAfter ->
                sceneAfter.bRoleScenes = realmListOf(
                    *sceneAfter.bRoleScenes.plus(collaborativeScene).toList().distinctBy { it._id }.toTypedArray())
              }
            }

            // Only this flow stamps `updatedAt` directly; it does not call `updatedAtDataSource`.
            project.updatedAt = Date(System.currentTimeMillis()).toRealmInstant()
          }
        }
      }
    }
  }

  /**
   * Behaves the same as `SceneOrderComparator`: ascending `orderPosition`.
   */
  internal class InsertSceneOrderComparator : Comparator<CollaborativeScene> {
    override fun compare(lhs: CollaborativeScene, rhs: CollaborativeScene): Int {
      return compareValues(lhs.orderPosition, rhs.orderPosition)
    }
  }

  internal class AddSceneOrderComparator : Comparator<CollaborativeScene> {
    override fun compare(lhs: CollaborativeScene, rhs: CollaborativeScene): Int {
      return compareValues(lhs.orderPosition, rhs.orderPosition)
    }
  }


    // ─── createScene ──────────────────────────────────────────────────────────

    object SceneProjectPairer : BiFunction<Scene, Project, Pair<Scene, Project>> {
        /**
         * Combines the zipped scene and project into a Pair for destructuring in `getSceneAssets`.
         */
        override fun apply(scene: Scene, project: Project): Pair<Scene, Project> = scene to project
    }

    /**
     * Stores the resolver scene in the Realm and emits the stored `CollaborativeScene`.
     */
    class CreateSceneFunction(
        private val scene: Scene,
        private val project: Project,
    ) : Function<Realm, SingleSource<CollaborativeScene>> {

        override fun apply(realm: Realm): SingleSource<CollaborativeScene> {
            return realm.saveScene()
        }

        fun Realm.saveScene(): SingleSource<CollaborativeScene> {
            // `write` returns what the creator lambda returns, so the Single emits the stored
            // scene.
            return rxSingle { write(CollaborativeSceneCreator(scene, project)) }
        }

        class CollaborativeSceneCreator(
            private val scene: Scene,
            private val project: Project,
        ) : (MutableRealm) -> CollaborativeScene {

            override fun invoke(mutableRealm: MutableRealm): CollaborativeScene {
                return mutableRealm.createScene()
            }

            fun MutableRealm.createScene(): CollaborativeScene {
                // `UpdatePolicy.ALL` makes this an upsert: an existing record with the same
                // primary key is overwritten instead of raising a duplicate-key error.
                return copyToRealm(
                    CollaborativeScene(scene, project.getConfigurationOrDefault()),
                    UpdatePolicy.ALL,
                )
            }
        }
    }

    /**
     * Ignores the stored scene it receives and uses the resolver scene's `projectId` to request
     * the project update.
     */
    class SceneProjectLookup(
        private val repository: SceneRepositoryImpl,
        private val scene: Scene,
    ) : Function<CollaborativeScene, SingleSource<*>> {

        override fun apply(it: CollaborativeScene): SingleSource<*> {
            return repository.updatedAtDataSource
                .run(scene.projectId.projectKey())
                .firstOrError()
        }
    }

    // ─── mergeConsents ────────────────────────────────────────────────────────

    class MergeConsentsFunction(
        private val id: ObjectIdParcelable,
        private val scene: Scene,
        private val repository: SceneRepositoryImpl,
    ) : Function<Realm, SingleSource<*>> {

        override fun apply(realm: Realm): SingleSource<*> {
            return realm.mergeConsentsInRealm()
        }

        /**
         * Runs the merge write, then chains `SceneReloadFunction`, whose key comes from the
         * scene's `projectId`.
         */
        fun Realm.mergeConsentsInRealm(): SingleSource<*> {
            return this@MergeConsentsFunction.let { fn ->
                rxSingle { write(MergeConsentsLambda(fn.id, fn.scene)) }
            }
                .flatMap(SceneReloadFunction(repository, scene))
        }

        class MergeConsentsLambda(
            private val id: ObjectIdParcelable,
            private val scene: Scene,
        ) : (MutableRealm) -> Unit {

            override fun invoke(mutableRealm: MutableRealm) {
                mutableRealm.mergeConsents(id, scene)
            }

            fun MutableRealm.mergeConsents(
                id: ObjectIdParcelable,
                scene: Scene,
            ) {
                // With no stored scene the merge returns early, but the reload step still runs.
                val stored = query(
                    CollaborativeScene::class,
                    "_id == \$0",
                    id.toBsonObjectId(),
                ).first().find() ?: return

                // New consents come first, so they win over stored takes with the same id
                val newGdprs = scene.consents
                    .map { CollaborativeSceneTake(it) }
                    .plus(stored.gdprs)
                    .distinctBy { it.id }

                // Example: new consents with ids A and B, and stored takes with ids B and C, give
                // A, B (the new one), C. The replacement list is written back as a fresh Realm
                // list.
                stored.gdprs = realmListOf(*newGdprs.toTypedArray())
            }
        }

        /**
         * Ignores the Unit from the write and emits the first update request for the scene's
         * project key.
         */
        class SceneReloadFunction(
            private val repository: SceneRepositoryImpl,
            private val scene: Scene,
        ) : Function<Unit, SingleSource<*>> {

            override fun apply(unit: Unit): SingleSource<*> {
                return repository.updatedAtDataSource
                    .run(scene.projectId.projectKey())
                    .firstOrError()
            }
        }
    }

    // ─── setLogoEnabled ───────────────────────────────────────────────────────

    class SetLogoEnabledFunction(
        private val id: ObjectIdParcelable,
        private val enabled: Boolean,
        private val repository: SceneRepositoryImpl,
        private val projectId: ObjectIdParcelable,
    ) : Function<Realm, SingleSource<*>> {

        /**
         * Writes `logoEnabled` for the scene, then requests the update for the `projectId` it was
         * built with.
         */
        override fun apply(realm: Realm): SingleSource<*> {
            return realm.setLogoEnabled()
        }

        fun Realm.setLogoEnabled(): SingleSource<*> {
            return this@SetLogoEnabledFunction.let { fn ->
                rxSingle { write(SetLogoEnabledLambda(fn.id, fn.enabled)) }
            }
                .flatMap(LogoSceneReloadFunction(repository, projectId))
        }

        class SetLogoEnabledLambda(
            private val id: ObjectIdParcelable,
            private val enabled: Boolean,
        ) : (MutableRealm) -> Unit {

            override fun invoke(mutableRealm: MutableRealm) {
                mutableRealm.applyLogoEnabled(id, enabled)
            }

            fun MutableRealm.applyLogoEnabled(
                id: ObjectIdParcelable,
                enabled: Boolean,
            ) {
                // The safe call makes a missing scene a silent no-op.
                query(
                    CollaborativeScene::class,
                    "_id == \$0",
                    id.toBsonObjectId(),
                ).first().find()?.apply { logoEnabled = enabled }
            }
        }

        class LogoSceneReloadFunction(
            private val repository: SceneRepositoryImpl,
            private val projectId: ObjectIdParcelable,
        ) : Function<Unit, SingleSource<*>> {

            override fun apply(unit: Unit): SingleSource<*> {
                return repository.updatedAtDataSource
                    .run(projectId.projectKey())
                    .firstOrError()
            }
        }
    }

    // ─── setWithSound ─────────────────────────────────────────────────────────

    class SetWithSoundFunction(
        private val id: ObjectIdParcelable,
        private val withSound: Boolean,
        private val repository: SceneRepositoryImpl,
        private val projectId: ObjectIdParcelable,
    ) : Function<Realm, SingleSource<*>> {

        /**
         * Writes `withSound` for the scene, then requests the project update, in the same order as
         * `SetLogoEnabledFunction`.
         */
        override fun apply(realm: Realm): SingleSource<*> {
            return realm.setWithSound()
        }

        fun Realm.setWithSound(): SingleSource<*> {
            return this@SetWithSoundFunction.let { fn ->
                rxSingle { write(SetWithSoundLambda(fn.id, fn.withSound)) }
            }
                .flatMap(WithSoundSceneReloadFunction(repository, projectId))
        }

        class SetWithSoundLambda(
            private val id: ObjectIdParcelable,
            private val withSound: Boolean,
        ) : (MutableRealm) -> Unit {

            override fun invoke(mutableRealm: MutableRealm) {
                mutableRealm.applyWithSound(id, withSound)
            }

            fun MutableRealm.applyWithSound(
                id: ObjectIdParcelable,
                withSound: Boolean,
            ) {
                // `this.withSound` is needed because the parameter of the same name shadows the
                // scene's property inside `apply`.
                query(
                    CollaborativeScene::class,
                    "_id == \$0",
                    id.toBsonObjectId(),
                ).first().find()?.apply { this.withSound = withSound }
            }
        }

        class WithSoundSceneReloadFunction(
            private val repository: SceneRepositoryImpl,
            private val projectId: ObjectIdParcelable,
        ) : Function<Unit, SingleSource<*>> {

            /**
             * Emits the first value of the update request for `projectId`, regardless of whether
             * the write found the scene.
             */
            override fun apply(unit: Unit): SingleSource<*> {
                return repository.updatedAtDataSource
                    .run(projectId.projectKey())
                    .firstOrError()
            }
        }
    }
}
