package project

import app.navigation.ProjectActions
import app.project.actions.ProjectFullViewState
import app.project.actions.ProjectView
import app.project.data.ProjectRepository
import app.rx2.BaseMviPresenter
import app.scene.model.SceneModel
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.entity.common.Orientation
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import touch.ReArrangeCallback

/**
 * The project editor's presenter: it loads the opened project and lists its scenes, saves a new
 * scene order after a drag, and deletes a swiped scene. Every change reloads the project, so the
 * list shows what was stored.
 */
class ProjectPresenter(
    private val projectRepository: ProjectRepository,
    val navigator: ProjectActions,
) : BaseMviPresenter<ProjectView, ProjectFullViewState, Any>() {

    private class Loaded(val project: Project)

    private class Failed(val error: Throwable)

    override fun initialize() {
        // The view emits the opened project's id on every resume.
        val loads = intent(ProjectView::getShareRequests).switchMap { projectId ->
            reload(projectId as ObjectIdParcelable)
        }
        val moves = intent(ProjectView::getCreations).concatMap { swap ->
            withProject { project -> projectRepository.updateScenes(project.id, swapPositions(project, swap as ReArrangeCallback.SwapPayload)) }
        }
        val deletes = intent(ProjectView::getHeaderClicks).concatMap { scene ->
            withProject { project -> projectRepository.updateScenes(project.id, project.scenes.filter { it.id != (scene as Scene).id }) }
        }
        connectStates(loads, moves, deletes)
    }

    override fun createDefaultState() = ProjectFullViewState()

    override fun reduce(currentState: ProjectFullViewState, action: Any): ProjectFullViewState = when (action) {
        is Loaded -> currentState.copy(error = null, project = action.project, items = sceneItems(action.project))
        is Failed -> currentState.copy(error = action.error)
        else -> currentState
    }

    private fun reload(projectId: ObjectIdParcelable): Observable<Any> =
        (projectRepository.getProjectById(projectId) as Single<*>)
            .map<Any> { Loaded(it as Project) }
            .onErrorReturn { Failed(it) }
            .toObservable()

    /** Runs a change on the loaded project, then reloads it; a failure becomes an error state. */
    private fun withProject(change: (Project) -> Single<*>): Observable<Any> {
        val project = getState().project ?: return Observable.empty()
        return change(project).toObservable().ignoreElements()
            .andThen(Observable.defer { reload(project.id) })
            .onErrorReturn { Failed(it) }
    }

    /** The two dragged rows trade places; the other scenes keep theirs. */
    private fun swapPositions(project: Project, swap: ReArrangeCallback.SwapPayload): List<Scene> {
        val from = (swap.from as SceneModel).scene
        val to = (swap.to as SceneModel).scene
        return project.scenes.map {
            when (it.id) {
                from.id -> it.copy(position = to.position)
                to.id -> it.copy(position = from.position)
                else -> it
            }
        }
    }

    /** One row per top-level scene (B-roles hang off their parent), in scene order. */
    private fun sceneItems(project: Project): List<SceneModel> =
        project.scenes.filter { it.parentSceneId == null }.sortedBy { it.position }.map {
            SceneModel(
                it,
                true,
                project.orientation ?: Orientation.LANDSCAPE,
                project.hasOwnerPermissions(),
                0.0,
                0.0,
                SyncStatusType.COMPLETED,
                SyncStatusType.COMPLETED
            )
        }
}
