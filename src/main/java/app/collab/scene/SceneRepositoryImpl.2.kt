package app.collab.scene

import app.collections.projectKey
import app.valbetec.createSingle
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.colaboration.models.CollaborativeScene
import blog.selmetec.data.colaboration.models.CollaborativeSceneTake
import blog.selmetec.data.common.ObjectIdParcelable
import database.MutableRealm
import database.Realm
import database.WritePolicy
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import storage.gdprListOf

/**
 * Each operation writes inside one Realm transaction and then emits the project's first updated-at
 * value from getUpdatedAtDataSource. Each step is a named Rx Function rather than an inline
 * lambda.
 */
class SceneRepositoryImpl {

    // ─── createScene ──────────────────────────────────────────────────────────

    object SceneProjectPairer : BiFunction<Scene, Project, Pair<Scene, Project>> {
        override fun apply(scene: Scene, project: Project): Pair<Scene, Project> = scene to project
    }

    class CreateSceneFunction(
        private val scene: Scene,
        private val project: Project,
    ) : Function<Realm, SingleSource<CollaborativeScene>> {

        override fun apply(realm: Realm): SingleSource<CollaborativeScene> {
            return realm.saveScene()
        }

        fun Realm.saveScene(): SingleSource<CollaborativeScene> {
            return createSingle { write(CollaborativeSceneCreator(scene, project)) }
        }

        class CollaborativeSceneCreator(
            private val scene: Scene,
            private val project: Project,
        ) : (MutableRealm) -> CollaborativeScene {

            override fun invoke(mutableRealm: MutableRealm): CollaborativeScene {
                return mutableRealm.createScene()
            }

            fun MutableRealm.createScene(): CollaborativeScene {
                // The stored scene takes the project's configuration, or its default, at creation
                // time.
                return add(
                    CollaborativeScene(scene, project.configurationOrDefault),
                    WritePolicy.ALL,
                )
            }
        }
    }

    class SceneProjectLookup(
        private val repository: SceneRepositoryImpl,
        private val scene: Scene,
    ) : Function<CollaborativeScene, SingleSource<*>> {

        override fun apply(it: CollaborativeScene): SingleSource<*> {
            // The newly created scene is ignored. The lookup is keyed by the input scene's
            // projectId, so that must match the project the scene was saved under.
            return repository.getUpdatedAtDataSource()
                .observe(projectKey(scene.projectId))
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

        fun Realm.mergeConsentsInRealm(): SingleSource<*> {
            // The write runs first; the reload is chained with flatMap and so starts only after
            // the write's Single succeeds.
            return this@MergeConsentsFunction.let { fn ->
                createSingle { write(MergeConsentsLambda(fn.id, fn.scene)) }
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
                // If no stored scene has this id, the write ends without changes, but the reload
                // in SceneReloadFunction still runs.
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

                // Replaces the whole list rather than appending, so the merged order sticks. For
                // example, stored takes [A, B] and new consents [B', C] become [B', C, A].
                stored.gdprs = gdprListOf(*newGdprs.toTypedArray())
            }
        }

        class SceneReloadFunction(
            private val repository: SceneRepositoryImpl,
            private val scene: Scene,
        ) : Function<Unit, SingleSource<*>> {

            override fun apply(unit: Unit): SingleSource<*> {
                // firstOrError takes only the first value for the project key and ends. An empty
                // stream becomes an error, so the whole merge chain fails even though the write
                // already happened.
                return repository.getUpdatedAtDataSource()
                    .observe(projectKey(scene.projectId))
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

        override fun apply(realm: Realm): SingleSource<*> {
            return realm.setLogoEnabled()
        }

        fun Realm.setLogoEnabled(): SingleSource<*> {
            return this@SetLogoEnabledFunction.let { fn ->
                createSingle { write(SetLogoEnabledLambda(fn.id, fn.enabled)) }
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
                // A missing scene is skipped silently; the write still completes and the project
                // reload still follows.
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
                // Keyed by the projectId passed in, not one read from the stored scene, so callers
                // must pass the scene's own project.
                return repository.getUpdatedAtDataSource()
                    .observe(projectKey(projectId))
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

        override fun apply(realm: Realm): SingleSource<*> {
            return realm.setWithSound()
        }

        fun Realm.setWithSound(): SingleSource<*> {
            return this@SetWithSoundFunction.let { fn ->
                createSingle { write(SetWithSoundLambda(fn.id, fn.withSound)) }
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
                // A missing scene is skipped silently; the write still completes and the project
                // reload still follows.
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

            override fun apply(unit: Unit): SingleSource<*> {
                // Keyed by the projectId passed in, not one read from the stored scene, so callers
                // must pass the scene's own project.
                return repository.getUpdatedAtDataSource()
                    .observe(projectKey(projectId))
                    .firstOrError()
            }
        }
    }
}
