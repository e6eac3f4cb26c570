package project

import app.scene.model.SceneActionModel
import blog.selmetec.android.features.main.projects.addscene.recovery.RecoveryData
import app.project.actions.ProjectFullViewState
import app.project.actions.ProjectView
import app.project.actions.ProjectEditorViewModel
import app.project.actions.SceneDeleteSingleMapper
import app.project.actions.ProjectViewState
import app.project.actions.ProjectClosed
import app.project.actions.SceneChanged
import app.project.data.ProjectReader
import app.scene.SceneRepository2
import app.rx2.BaseMviPresenter
import app.scene.model.SceneModel
import app.scene.model.OpenerModel
import app.binding.list.ParcelableIdentifiable
import app.scene.model.CloserModel
import blog.selmetec.data.database.dao.scene.SceneType
import app.scene.model.AudioOverlayModel
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.entity.common.Orientation
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import touch.ReArrangeCallback
import androidx.navigation.NavDirections
import app.listitem.GroupModel
import app.listitem.ListItemModel
import app.navigation.ProjectActions
import app.project.actions.ProjectFragmentDirections
import blog.selmetec.android.R
import blog.selmetec.android.features.main.projects.addscene.backgroundcolor.BackgroundColorData
import blog.selmetec.android.features.main.projects.addscene.backgroundvideo.BackgroundVideoData
import blog.selmetec.android.features.main.projects.addscene.backroundimage.BackgroundImageData
import blog.selmetec.android.features.options.OptionData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * The project editor's presenter: it loads the opened project and lists its scenes, saves a new
 * scene order after a drag (the dragged scene takes the place of the one it passed) and deletes a
 * swiped scene. Every change reloads the project, so the list shows what was stored. The add
 * button offers the kinds of scene to add; the one picked opens its add-scene screen.
 */
open class ProjectPresenter(
    private val projectRepository: ProjectReader,
    private val sceneRepository: SceneRepository2,
    private val navigator: ProjectActions,
) : BaseMviPresenter<ProjectView, ProjectFullViewState, Any>() {

    private class Loaded(val project: Project)

    private class Failed(val error: Throwable)

    override fun initialize() {
        // The view emits the opened project's id on every resume.
        val loads = intent(ProjectView::getShareRequests).switchMap { projectId ->
            opened(projectId as ObjectIdParcelable).map<Any> { Loaded(it) }.onErrorReturn { Failed(it) }
        }
        val moves = intent(ProjectView::getCreations).concatMap { swap ->
            val moved = swap as ReArrangeCallback.SwapPayload
            // A scene dragged over a transition row moves once it passes the next scene.
            if (moved.from !is SceneModel || moved.to !is SceneModel) return@concatMap Observable.empty<Any>()
            withProject { sceneRepository.moveSceneToPosition((moved.from as SceneModel).scene.id, (moved.to as SceneModel).scene.position) }
        }
        val deletes = intent(ProjectView::getHeaderClicks).concatMap { scene ->
            // Deleted on the device, then the collaboration service is told (the editor's SceneDeleteSingleMapper).
            withProject { project -> sceneRepository.deleteScene(project.id, (scene as Scene).id)
                .flatMap(SceneDeleteSingleMapper(this as ProjectEditorViewModel, scene)) }
        }
        val adds = intent(ProjectView::getWarnings).concatMap { _ ->
            val project = getState().project ?: return@concatMap Observable.empty<Any>()
            navigate(ProjectFragmentDirections.actionProjectFragmentToOptionsDialogFragment(
                R.integer.add_scene_options_request_code, addSceneOptions(project)))
        }
        val blank = intent(ProjectView::getLoadEvents).concatMap { scene ->
            navigate(ProjectFragmentDirections.toNewBlankScene(scene as Scene))
        }
        val colour = intent(ProjectView::getRefreshEvents).concatMap { scene ->
            navigate(ProjectFragmentDirections.actionProjectFragmentToBackgroundColorFragment(
                BackgroundColorData(scene as Scene, orientation(), false)))
        }
        val image = intent(ProjectView::getZoomChanges).concatMap { scene ->
            navigate(ProjectFragmentDirections.actionProjectFragmentToBackgroundImageFragment(
                BackgroundImageData(scene as Scene, orientation(), false)))
        }
        val video = intent(ProjectView::getProjectUpdates).concatMap { scene ->
            navigate(ProjectFragmentDirections.actionProjectFragmentToBackgroundVideoFragment(
                BackgroundVideoData(scene as Scene, orientation(), false)))
        }
        // The menu's add-user item opens the project's users.
        val users = intent(ProjectView::getPlayEvents).concatMap { _ ->
            val project = getState().project ?: return@concatMap Observable.empty<Any>()
            navigate(ProjectFragmentDirections.actionProjectFragmentToUsersFragment(project.id))
        }
        // A tap on a scene opens it in the scene editor (the opener and closer rows open their sheet, see the view model).
        val open = intent(ProjectView::getNavigationEvents).filter { (it as Scene).sceneType == SceneType.SCENE }.concatMap { scene ->
            navigate(ProjectFragmentDirections.toFenvoTra((scene as Scene).id))
        }
        // A tap on a scene's transition row opens the transitions for that scene.
        val transitions = intent(ProjectView::getWindowInsets).concatMap { row ->
            navigate(ProjectFragmentDirections.actionProjectFragmentToTransitionsFragment((row as SceneActionModel).scene.id))
        }
        val recovered = intent(ProjectView::getGalleryItems).concatMap { scene ->
            navigate(ProjectFragmentDirections.actionProjectFragmentToRecoveryFragment(RecoveryData(scene as Scene, orientation(), false)))
        }
        connectStates(loads, moves, deletes, adds, blank, colour, image, video, users, open, transitions, recovered, *editorIntents())
    }

    /** The intents the project editor's view model adds to these. */
    protected open fun editorIntents(): Array<Observable<out Any>> = emptyArray()

    private fun orientation() = getState().project?.orientation ?: Orientation.LANDSCAPE

    /** Navigates on the main thread, after the intent that asked for it; changes no state. */
    private fun navigate(direction: NavDirections): Observable<Any> = Observable.just(direction)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { navigator.state.navigate(it) }
        .ignoreElements().toObservable()

    /** The kinds of scene to add; each carries the scene the new one goes after (the last, else the opener). */
    private fun addSceneOptions(project: Project): OptionData {
        val after = sceneItems(project).lastOrNull()?.scene ?: project.opener
        return OptionData(heading = R.string.add_scene_heading, items = listOf(GroupModel(
            listOf(R.string.option_load, R.string.option_refresh, R.string.option_zoom, R.string.option_update, R.string.option_gallery_items,
                R.string.option_pick_video)
                .map { ListItemModel(title = it, icon = 0, parcelableData = after) })))
    }

    override fun createDefaultState() = ProjectFullViewState()

    override fun reduce(currentState: ProjectFullViewState, action: Any): ProjectFullViewState = when (action) {
        // The upload button shows while a take of the project is not uploaded yet.
        is Loaded -> currentState.copy(error = null, project = action.project, items = rows(action.project) + voiceOverRow(action.project),
            shouldShowUploadButton = action.project.scenes.any { scene -> scene.takes.any { it.content.uploadStatusType != SyncStatusType.COMPLETED } })
        is Failed -> currentState.copy(error = action.error)
        // The view model's steps hand back the project read again (the voice-over icon) or the changed scene (sound, logo).
        is ProjectViewState -> reduce(currentState, Loaded(action.project))
        is ProjectClosed -> reduce(currentState, Loaded(action.project))
        is SceneChanged -> currentState.project?.let { project ->
            reduce(currentState, Loaded(project.copy(scenes = project.scenes.map { if (it.id == action.scene.id) action.scene else it })))
        } ?: currentState
        else -> currentState
    }

    /** The project as the editor opens it (the view model also fetches the assets it lacks). */
    protected open fun opened(projectId: ObjectIdParcelable): Observable<Project> =
        projectRepository.getProjectById(projectId).toObservable()

    private fun reload(projectId: ObjectIdParcelable): Observable<Any> =
        projectRepository.getProjectById(projectId)
            .map<Any> { Loaded(it) }
            .onErrorReturn { Failed(it) }
            .toObservable()

    /** Runs a change on the loaded project, then reloads it; a failure becomes an error state. */
    private fun withProject(change: (Project) -> Single<*>): Observable<Any> {
        val project = getState().project ?: return Observable.empty()
        return change(project).toObservable().ignoreElements()
            .andThen(Observable.defer { reload(project.id) })
            .onErrorReturn { Failed(it) }
    }

    /** The voice-over row: whether the project has a voice-over, its length and whether it is mixed in. */
    private fun voiceOverRow(project: Project): List<AudioOverlayModel> =
        listOf(AudioOverlayModel("voice-over", project.audioOverlays.isNotEmpty(), project.audioOverlayEnabled, project.audioOverlays.sumOf { it.asset.metadata?.duration ?: 0L } / 1_000_000.0))

    /** The opener's row, the scene rows (with the transition rows between them), then the closer's row. */
    private fun rows(project: Project): List<ParcelableIdentifiable> = (project.orientation ?: Orientation.LANDSCAPE).let { orientation ->
        listOf<ParcelableIdentifiable>(OpenerModel(project.opener, orientation, project.opener.id.hexString)) +
            // Between two scenes, the transition row of the first (SceneActionViewHolder: a tap picks its transition).
            sceneItems(project).let { rows -> rows.flatMapIndexed { index, row -> listOfNotNull(rows.getOrNull(index - 1)?.let { SceneActionModel(it.scene) }, row) } } +
            CloserModel(project.closer, orientation, project.closer.id.hexString)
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
