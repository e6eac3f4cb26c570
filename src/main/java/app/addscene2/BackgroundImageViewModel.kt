/*
 * Drives the image-background screen as an MVI presenter. View intents become change objects,
 * reduce folds each one into a BackgroundImageFullViewState, and addScene reads the folded state
 * when the add intent fires. The image list is loaded by the scene's orientation and the picked
 * image is marked in it. After the scene or take is saved and the remote call finishes, the screen
 * closes once the view reports it is attached. Failures along the way become ErrorState, so the
 * streams don't end.
 */
package app.addscene2

import android.content.Context
import app.R
import app.background2.BackgroundImageModel
import app.backgrounds.data.BackgroundImagesRepository
import app.navigation.ProjectActions
import app.project.ProjectService
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import app.scene.SceneRepository2
import blog.selmetec.android.features.main.projects.addscene.backroundimage.BackgroundImageData
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.cdm.project.scene.SceneContent
import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit

/**
 * The image-background scene, as its colour sibling (app.addscene.AddSceneViewModel) works: the
 * images of the scene's orientation are listed, one is picked, and the scene is added after the
 * reference scene with the image as its take (or, when updating, the image becomes the reference
 * scene's take).
 */
class BackgroundImageViewModel(
    private val sceneRepository: SceneRepository2,
    private val navigator: ProjectActions,
    private val backgroundImagesRepository: BackgroundImagesRepository,
    private val collaborationServiceProvider: ProjectService,
    private val context: Context,
) : BaseMviPresenter<BackgroundImageView, BackgroundImageFullViewState, Any>() {

    override fun createDefaultState(): BackgroundImageFullViewState = BackgroundImageFullViewState()

    /**
     * Any change type not listed leaves the state unchanged, so IdleState only matters to the
     * navigation step in initialize.
     */
    override fun reduce(currentState: BackgroundImageFullViewState, action: Any): BackgroundImageFullViewState =
        when (action) {
            is ErrorState -> currentState.copy(error = action.error)
            is ItemsState -> currentState.copy(
                items = action.items.filterIsInstance<BackgroundImageModel>(),
                referenceScene = action.scene,
                isUpdate = action.enabled
            )
            is TextState -> currentState.copy(name = action.value)
            is LabelState -> currentState.copy(fixedLength = action.value)
            // Only the picked image is marked.
            is VideoState -> currentState.copy(
                selected = action.video,
                items = currentState.items.map { it.copy(selected = it.id == action.video.id) }
            )
            else -> currentState
        }

    override fun initialize() {
        // switchMap drops an unfinished image fetch when onCreated fires again; each image starts
        // unselected, and a failed fetch becomes ErrorState so the stream stays alive.
        val created = intent { it.onCreated() }.map { it as BackgroundImageData }
            .switchMap { data ->
                backgroundImagesRepository.getBackgroundImagesByOrientation(data.orientation).toObservable()
                    .map<Any> { images -> ItemsState(images.map { BackgroundImageModel(it, false) }, data.scene, data.isUpdate) }
                    .onErrorReturn { ErrorState(it) }
            }
        val names = intent { it.selections() }.map<Any> { TextState(it.toString()) }
        val lengths = intent { it.clicks() }.map<Any> { LabelState(it.toString()) }
        // An item that isn't a BackgroundImageModel fails the cast with ClassCastException.
        val picks = intent { it.backPressed() }.map<Any> { VideoState(it as BackgroundImageModel) }
        // Single.defer makes addScene read the state when the event arrives, not when initialize
        // runs; switchMap abandons an unfinished save when loads fires again, and errors become
        // ErrorState.
        val added = intent { it.loads() }
            .switchMap { Single.defer { addScene() }.toObservable().map<Any> { IdleState() }.onErrorReturn { ErrorState(it) } }
            .doOnNext { result ->
                // After the scene was saved, leaves the screen once the view is attached.
                if (result is IdleState) {
                    // When viewDisposables is null the safe call skips its argument, so no wait is
                    // subscribed and the screen stays open.
                    viewDisposables?.add(
                        attachedSubject.filter(IsTruePredicate).firstElement()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ navigator.onStop() }, ErrorLoggingConsumer)
                    )
                }
            }
        connectStates(created, names, lengths, picks, added)
    }

    // Requires a picked image: with none, the !! throws inside the chain and becomes an ErrorState.
    private fun addScene(): Single<Unit> {
        val state = getState()
        val reference = state.referenceScene!!
        // The take wraps the picked image's asset, and a missing asset throws the same way a
        // missing pick does.
        val take = SceneContent(ObjectIdParcelable().hexString, state.selected!!.image.asset!!, 0L, 0L, 0L, false)
        return if (state.isUpdate) {
            // Update: the take's content is added to the reference scene, then the first item of
            // fetchProjectMembers is awaited and discarded to give Unit; an empty stream fails
            // with NoSuchElementException.
            sceneRepository.addTake(reference.id, take.content)
                .flatMap { (collaborationServiceProvider.fetchProjectMembers(reference.id) as Observable<*>).firstOrError().map { } }
        } else {
            // A blank name falls back to the add_blank_scene string. fixedLength is seconds turned
            // into microseconds: "2.5" gives 2.5 × 1,000,000 = 2,500,000, and text that doesn't
            // parse gives 0.
            val scene = Scene.createEmptyScene(reference.projectId).copy(
                name = state.name.takeIf { it.isNotBlank() } ?: context.getString(R.string.add_blank_scene),
                duration = ((state.fixedLength.toDoubleOrNull() ?: 0.0) * TimeUnit.SECONDS.toMicros(1)).toLong(),
                selectedTake = take,
                takes = listOf(take)
            )
            // The new scene goes after the reference scene, then moveScene's first item is awaited
            // the same way as in the update branch.
            sceneRepository.insertSceneAfter(scene, reference.id)
                .flatMap { (collaborationServiceProvider.moveScene(scene.projectId, scene.id) as Observable<*>).firstOrError().map { } }
        }
    }
}
