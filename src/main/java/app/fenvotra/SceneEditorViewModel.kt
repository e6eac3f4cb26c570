package app.fenvotra

import android.content.Context
import androidx.navigation.NavDirections
import blog.selmetec.data.cdm.project.scene.SceneContent
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.entity.common.Orientation
import app.rx.bindings.toClipSequence
import app.project.ProjectClient
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import app.navigation.ProjectActions
import app.glrender.AudioClip
import app.glrender.PlaybackInfo
import app.project.data.ProjectRepository
import app.injection.StringIds2
import app.scene.SceneRepository2
import app.data.userinfo.UserInfoRepository
import app.scene2.SceneVideoModel

/**
 * The scene editor's presenter. It loads the opened scene with its project and lists the scene's
 * takes on the timeline; a tapped take becomes the selected one and the delete confirmation
 * removes the selected take. Trim, LUT and overlays open their screens for this scene. Every
 * change reloads the scene, so the screen shows what was stored.
 */
class SceneEditorViewModel(
    val sceneRepository: SceneRepository2,
    val projectRepository: ProjectRepository,
    val navigator: ProjectActions,
    private val session: UserInfoRepository,
    val collaborationServiceProvider: ProjectClient,
    val context: Context,
) : BaseMviPresenter<FenvoTraView, FenvoTraFullViewState, Any>() {

    private class ErrorOccurred(val error: Throwable?)

    override fun createDefaultState(): FenvoTraFullViewState =
        FenvoTraFullViewState()

    // Rebuilds the playback clips, audio and take list for the current project and scene.
    private fun withSceneClips(state: FenvoTraFullViewState): FenvoTraFullViewState {
        // Clips cannot be built until both project and scene are present, so the state is returned
        // untouched until then.
        val project = state.project ?: return state
        val scene = state.scene ?: return state
        // Owners can edit any scene; other users need permission on this scene. This drives the
        // animated role selector's visibility.
        val canEdit: Boolean = project.hasOwnerPermissions() || scene.hasPermissions(project.user)
        val clips =
            scene.toClipSequence(
                orientation = project.orientation ?: Orientation.LANDSCAPE,
                thumbnail = project.logo,
            )

        // Always yields exactly one clip. It uses the take's file and trim range only when the
        // selected take is not an image. An image take, or no selected take, gets a silent clip
        // with no file that still spans the scene duration.
        val audioClips = scene.selectedTake?.let {
            listOf(
                if (scene.selectedTake?.content?.type != AssetType.IMAGE) {
                    AudioClip(
                        it.content.localFile,
                        scene.sceneDuration,
                        it.startAt,
                        it.endAtUS,
                    )
                } else {
                    AudioClip(
                        null,
                        scene.sceneDuration,
                    )
                }
            )
        } ?: listOf(AudioClip(null, scene.sceneDuration))

        // No sample video means no playback info. Missing metadata gives a 0 duration.
        val video: PlaybackInfo? = scene.sampleVideo?.let {
            PlaybackInfo(
                it.localFile,
                it.metadata?.duration ?: 0L,
                loop = false
            )
        }
        // Never on for a blank scene with an overlay. Otherwise it is forced on while the scene
        // has no takes at all. That check uses the unfiltered list, so deleted takes still count
        // as takes here.
        val tutorialMode = !scene.isBlankWithOverlay() &&
            (state.tutorialMode || scene.takes.isEmpty())
        return state.copy(
            tutorialMode = tutorialMode,
            hasPermission = canEdit,
            playbackInfos = clips,
            aRolePlaybackInfo = audioClips,
            sampleVideoPlaybackInfo = video,
            takes =
            scene.takes.filter { !it.deleted }
                .mapIndexed { index: Int, content: SceneContent ->
                    SceneVideoModel(
                        content,
                        content.id == scene.selectedTake?.id,
                        index +
                            1
                    )
                }
        )
    }

    override fun reduce(
        previousState: FenvoTraFullViewState,
        changes: Any
    ): FenvoTraFullViewState =
        when (changes) {
            is ErrorOccurred -> previousState.copy(error = changes.error)
            is OpenSceneEvent -> {
                // Scene position is 0-based, so position 0 in a 5-scene project passes 1 and 5 to
                // scene_counter.
                val title = context.getString(
                    StringIds2.scene_counter,
                    changes.scene.position + 1,
                    changes.project.scenes.size
                )
                // && binds tighter than ||, so this reads (previous scene had no takes and the new
                // one has some) or the new scene is blank with an overlay. A missing previous
                // scene counts as having no takes. Either case switches tutorial off; otherwise
                // the previous flag carries over.
                val tutorialMode =
                    if ((previousState.scene?.takes ?: emptyList()).isEmpty() &&
                        changes.scene.takes.isNotEmpty() ||
                        changes.scene.isBlankWithOverlay()
                    ) {
                        false
                    } else {
                        previousState.tutorialMode
                    }
                // withSceneClips can still turn tutorial back on if the new scene has no takes.
                withSceneClips(
                    previousState.copy(
                        project = changes.project,
                        scene = changes.scene,
                        tutorialMode = tutorialMode,
                        title = title
                    )
                )
            }
            is SceneSelectedEvent -> withSceneClips(previousState.copy(scene = changes.scene))
            else -> previousState
        }

    override fun initialize() {
        // The view emits the scene id on every resume, so the scene is loaded again each time.
        val created = intent(FenvoTraView::onCreated).switchMap { id -> load(id as ObjectIdParcelable) }
        val takeSelected = intent(FenvoTraView::onEditClicks).concatMap { model ->
            changeScene { scene -> sceneRepository.selectTake((model as SceneVideoModel).sceneContent.id, scene.id) }
        }
        // The menu's delete: the delete-or-keep sheet for the selected take, answering with the delete confirmation.
        val deleteAsked = intent(FenvoTraView::onTitleChanged).switchMap {
            navigate(FenvoTraFragmentDirections.actionFenvoTraFragmentToBottomSheetOptionsDialogFragment(blog.selmetec.android.R.integer.request_delete_confirmation,
                blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionData.forSceneContent(context, getState().scene!!.selectedTake!!)))
        }
        val takeDeleted = intent(FenvoTraView::onDeleteClicks).concatMap {
            changeScene { scene -> sceneRepository.deleteTake(scene.id, scene.selectedTake!!.id) }
        }
        val trim = intent(FenvoTraView::onTrimVideoClicks).switchMap {
            navigate(FenvoTraFragmentDirections.actionFenvoTraFragmentToTrimFragment(getState().scene!!.id))
        }
        // The LUT button's clicks.
        val lut = intent(FenvoTraView::onTagsChanged).switchMap {
            navigate(FenvoTraFragmentDirections.actionFenvoTraFragmentToLutFragment(getState().scene!!.id))
        }
        // The record button (camera part): the camera check for the shown scene, which opens the camera.
        val record = intent(FenvoTraView::onBookmarkClicks).switchMap {
            val scene = getState().scene!!
            navigate(app.project.actions.ProjectFragmentDirections.toVerifyingCamera(app.injection.AppResources.CAMERA,
                blog.selmetec.android.features.main.projects.camera.CameraData(false, getState().project?.orientation ?: Orientation.LANDSCAPE,
                    false, scene.id, scene.dynamic, scene.duration, scene.placeholderImage)))
        }
        // The overlay button's clicks (overlays part).
        val overlay = intent(FenvoTraView::onOverlayClicks).switchMap {
            navigate(FenvoTraFragmentDirections.toOverlayAction(getState().scene!!.id))
        }
        connectStates(created, takeSelected, deleteAsked, takeDeleted, trim, lut, overlay, record)
    }

    private fun load(sceneId: ObjectIdParcelable): Observable<Any> =
        Single.zip(sceneRepository.getSceneById(sceneId), projectRepository.getProjectBySceneId(sceneId)) { scene, project ->
            OpenSceneEvent(scene, project) as Any
        }.onErrorReturn { ErrorOccurred(it) }.toObservable()

    /** Runs a change on the shown scene, then reloads it; a failure becomes an error state. */
    private fun changeScene(change: (blog.selmetec.data.cdm.project.scene.Scene) -> Single<*>): Observable<Any> {
        val scene = getState().scene ?: return Observable.empty()
        return change(scene).toObservable().ignoreElements()
            .andThen(Observable.defer { load(scene.id) })
            .onErrorReturn { ErrorOccurred(it) }
    }

    /** Opens a screen of the project graph once the view is attached, on the main thread. */
    private fun navigate(directions: NavDirections): Observable<Any> {
        viewDisposables?.add(
            attachedSubject.filter(IsTruePredicate).firstElement()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ navigator.getState().navigate(directions) }, ErrorLoggingConsumer)
        )
        return Observable.empty()
    }
}
