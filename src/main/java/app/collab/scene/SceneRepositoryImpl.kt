package app.collab.scene

import app.collections.projectKey
import app.collections.toRealmInstant
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.colaboration.models.CollaborativeProject
import blog.selmetec.data.colaboration.models.CollaborativeScene
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.entity.Optional
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import io.realm.kotlin.ext.realmListOf
import java.util.Date
import kotlinx.coroutines.rx3.rxSingle

@Suppress("KotlinConstantConditions")
class SceneRepositoryImpl {

  class RealmQueryStep(
      private val sceneId: ObjectIdParcelable, private val repository: SceneRepositoryImpl,
      private val projectId: ObjectIdParcelable) : Function<Realm, SingleSource<*>> {
    override fun apply(it: Realm): SingleSource<*> {
      return rxSingle { it.sceneById(sceneId = sceneId) }.flatMap(
          SceneQueryStep(repository = repository,
              projectId = projectId))
    }
  }

  class SceneQueryStep(private val repository: SceneRepositoryImpl,
                       private val projectId: ObjectIdParcelable) : Function<Unit, SingleSource<*>> {
    override fun apply(t: Unit): SingleSource<*> {
      // Emits the first value of the project's updatedAt source, and errors if that source
      // completes empty.
      return repository.updatedAtDataSource[projectKey(projectId)].firstOrError()
    }
  }

  class SceneOrderComparator : Comparator<CollaborativeScene> {
    override fun compare(lhs: CollaborativeScene, rhs: CollaborativeScene): Int {
      return compareValues(lhs.orderPosition, rhs.orderPosition)
    }
  }

  class RemoveSceneFlow(
      private val sceneId: ObjectIdParcelable, private val projectId: ObjectIdParcelable,
      private val repository: SceneRepositoryImpl) : Function<Realm,
      SingleSource<*>> {
    override fun apply(t: Realm): SingleSource<*> {
      return t.removeScene().flatMap(
          ProjectSceneFetch(repository = repository, projectId = projectId))
    }

    private fun Realm.removeScene(): SingleSource<*> {
      return rxSingle<Unit> {
        write {
          delete(
              query<CollaborativeScene>(query = "_id == $0", sceneId.toBsonObjectId()).find())
          val project = query<CollaborativeProject>(query = "_id == $0",
              projectId.toBsonObjectId()).first().find()
          // The opener and closer ids come from the content resolver's project, not the Realm one.
          // This call blocks inside the write transaction until that project arrives.
          val projectById = repository.projectContentResolver.getProjectById(projectId).blockingGet()
          // Renumber the remaining scenes, leaving out opener and closer
          (project?.scenes ?: emptyList()).filter {
            it.id != projectById.opener.id && it.id != projectById.closer.id
          }.sortedWith(SceneOrderComparator()).forEachIndexed { index, s ->
            s.orderPosition = index.toLong()
          }
        }
      }
    }
  }

  class ProjectSceneFetch(
      private val repository: SceneRepositoryImpl,
      private val projectId: ObjectIdParcelable) : Function<Unit, SingleSource<*>> {
    override fun apply(t: Unit): SingleSource<*> {
      return repository.updatedAtDataSource[projectKey(projectId)].firstOrError()
    }
  }

  object ScenePairCombiner : BiFunction<Scene, Project, Pair<Scene, Project>> {
    override fun apply(t1: Scene, t2: Project): Pair<Scene, Project> {
      return t1 to t2
    }
  }

  class SceneProjectTripleMapper(private val scene: Scene,
                                 private val project: Project) :
      Function<Scene, Triple<Scene, Project, Optional<Scene>>> {
    override fun apply(t: Scene): Triple<Scene, Project, Optional<Scene>> {
      // Keeps the captured scene and project, and wraps the incoming scene in Optional.
      return Triple(scene, project, Optional(t))
    }
  }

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

          // With no matching project, the write changes nothing and the single still emits Unit.
          if (project != null) {
            val sceneAfter = project.scenes
                .filter {
                  it.id != project.opener?.id && it.id != project.closer?.id
                }.sortedWith(InsertSceneOrderComparator())

            // Make room for the new scene at its position
            sceneAfter.forEach {
              // Every scene at or past the insert position moves down one. For an insert at 2,
              // positions 0, 1, 2, 3 become 0, 1, 3, 4, and the new scene takes 2.
              if (it.orderPosition >= scene.position) {
                it.orderPosition = it.orderPosition + 1L
              }
            }

            val collaborativeScene = CollaborativeScene(
                scene = scene,
                configuration = this@AddSceneFlow.project.configurationOrDefault
            )

            project.scenes.add(collaborativeScene)
            // This runs after the add, so it searches a list that already holds the new scene.
            val addSceneAfter = project.scenes.firstOrNull { it.id == optional.value?.id }

            if (addSceneAfter != null) {
              // Appends the new scene to the B-roll list of the scene held in optional. distinctBy
              // on _id keeps it from appearing twice in that list.
              addSceneAfter.let { sceneAfter ->
                sceneAfter.bRoleScenes = realmListOf(
                    *sceneAfter.bRoleScenes.plus(collaborativeScene).toList().distinctBy { it._id }.toTypedArray())
              }
            }

            project.updatedAt = Date(System.currentTimeMillis()).toRealmInstant()
          }
        }
      }
    }
  }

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

}
