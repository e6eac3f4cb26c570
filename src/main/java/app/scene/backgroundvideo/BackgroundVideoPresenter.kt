package app.scene.backgroundvideo

import android.content.Context
import app.R
import app.background.BackgroundVideoModel
import app.navigation.ProjectActions
import app.project.ProjectService
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import app.scene.SceneRepository2
import backgroundvideos.BackgroundVideosRepository
import blog.selmetec.android.features.main.projects.addscene.backgroundvideo.BackgroundVideoData
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.cdm.project.scene.SceneContent
import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * The video-background scene, as its image sibling (app.addscene2.BackgroundImageViewModel) works:
 * the videos of the scene's orientation are listed, one is picked, and the scene is added after
 * the reference scene with the video as its take (or, when updating, the video becomes the
 * reference scene's take). The scene lasts as long as its video.
 */
class BackgroundVideoPresenter(
    private val sceneRepository: SceneRepository2,
    private val navigator: ProjectActions,
    private val backgroundVideosRepository: BackgroundVideosRepository,
    private val collaborationServiceProvider: ProjectService,
    private val context: Context,
) : BaseMviPresenter<BackgroundVideoEvents, BackgroundVideoFullViewState, Any>() {

    override fun createDefaultState(): BackgroundVideoFullViewState = BackgroundVideoFullViewState()

    override fun reduce(currentState: BackgroundVideoFullViewState, action: Any): BackgroundVideoFullViewState =
        when (action) {
            is ItemsState -> currentState.copy(items = action.items, referenceScene = action.scene, isUpdate = action.isLoaded)
            is TextState -> currentState.copy(name = action.value)
            // Only the picked video is marked.
            is VideoState -> currentState.copy(
                selected = action.video,
                items = currentState.items.map { it.copy(selected = it.id == action.video.id) }
            )
            is Throwable -> currentState.copy(error = action)
            else -> currentState
        }

    override fun initialize() {
        val created = intent { it.onCreated() }.map { it as BackgroundVideoData }
            .switchMap { data ->
                backgroundVideosRepository.getBackgroundVideos(data.orientation).toObservable()
                    .map<Any> { videos -> ItemsState(videos.map { BackgroundVideoModel(it, false) }, data.scene, data.isUpdate) }
                    .onErrorReturn { it }
            }
        val names = intent { it.onVideoSelected }.map<Any> { TextState(it.toString()) }
        val picks = intent { it.onBackPressed }.map<Any> { VideoState(it as BackgroundVideoModel) }
        val added = intent { it.onSearchChanged }
            .switchMap { Single.defer { addScene() }.toObservable().map<Any> { AssetState(getState().selected!!.video.asset!!) }.onErrorReturn { it } }
            .doOnNext { result ->
                // After the scene was saved, leaves the screen once the view is attached.
                if (result is AssetState) {
                    viewDisposables?.add(
                        attachedSubject.filter(IsTruePredicate).firstElement()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ navigator.onStop() }, ErrorLoggingConsumer)
                    )
                }
            }
        connectStates(created, names, picks, added)
    }

    // Requires a picked video: with none, the !! throws inside the chain and becomes the error.
    private fun addScene(): Single<Unit> {
        val state = getState()
        val reference = state.referenceScene!!
        val take = SceneContent(ObjectIdParcelable().hexString, state.selected!!.video.asset!!, 0L, 0L, 0L, false)
        return if (state.isUpdate) {
            sceneRepository.addTake(reference.id, take.content)
                .flatMap { (collaborationServiceProvider.fetchProjectMembers(reference.id) as Observable<*>).firstOrError().map { } }
        } else {
            val scene = Scene.createEmptyScene(reference.projectId).copy(
                name = state.name.takeIf { it.isNotBlank() } ?: context.getString(R.string.add_blank_scene),
                selectedTake = take,
                takes = listOf(take)
            )
            sceneRepository.insertSceneAfter(scene, reference.id)
                .flatMap { (collaborationServiceProvider.moveScene(scene.projectId, scene.id) as Observable<*>).firstOrError().map { } }
        }
    }
}
