/*
 * Presents a bottom sheet for choosing an opener or closer video for a scene. When the view is
 * created, it loads the scene, then loads openers or closers for the scene's type and orientation,
 * and pre-selects the item whose asset URL matches the scene's selected take. Asset updates from
 * the progress tracker patch matching items in place. Clicks toggle the selection, adding either
 * writes the chosen video or deletes the scene's takes, and dismissing pops the back stack. Every
 * intent becomes an OpenerCloserState, which reduceState folds into one view state, with
 * markSelected keeping item flags in step with selected.
 */
package app.viewstate.openercloser

import android.content.Context
import app.adapter.OpenerCloserVideoModel
import app.closers.ClosersRepository
import app.navigation.ProjectActions
import app.project.ProjectClient
import app.injection.StringIds2
import app.rx2.BaseMviPresenter
import app.scene.SceneRepository2
import app.state.ProgressTracker
import blog.selmetec.data.cdm.asset.OpenerCloser
import blog.selmetec.data.database.dao.scene.SceneType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import openers.OpenersRepository

class ScenePickerPresenter
constructor(
    private val sceneRepository: SceneRepository2,
    private val openersRepository: OpenersRepository,
    private val closersRepository: ClosersRepository,
    private val collaborationServiceProvider: ProjectClient,
    private val context: Context,
    private val navigator: ProjectActions,
    private val progress: ProgressTracker
) : BaseMviPresenter<OpenerCloserBottomSheetView, OpenerCloserBottomsheetDialogFullViewState,
        Any>() {

    override fun reduce(
        state: OpenerCloserBottomsheetDialogFullViewState,
        result: Any
    ): OpenerCloserBottomsheetDialogFullViewState {
        // The cast holds for every stream built in initialize, since each one maps to
        // OpenerCloserState; any other result type would throw ClassCastException here.
        return reduceState(state, result as OpenerCloserState)
    }

    override fun createDefaultState(): OpenerCloserBottomsheetDialogFullViewState {
        return OpenerCloserBottomsheetDialogFullViewState()
    }

    private fun OpenerCloserBottomsheetDialogFullViewState.markSelected():
            OpenerCloserBottomsheetDialogFullViewState {
        // Recomputes each item's flag by id, so at most the items sharing selected's id are
        // flagged, and a null selected clears every flag.
        return copy(items = items.map { item ->
            item.copy(isSelected = item.id == selected?.id)
        })
    }

    private fun reduceState(
        state: OpenerCloserBottomsheetDialogFullViewState,
        result: OpenerCloserState
    ): OpenerCloserBottomsheetDialogFullViewState {
        return when (result) {
            is OpenerCloserFailure -> state.copy(error = result.cause)
            // Idle leaves the state unchanged and is used only as the success signal for the
            // dismiss and add flows.
            OpenerCloserIdle -> state.copy()
            is OpenerCloserAssetState -> {
                // Only items whose asset id equals the updated asset's id get the new asset; every
                // other item and field is kept.
                val items = state.items.map { item ->
                    if (item.video.asset?.id == result.asset.id) {
                        item.copy(
                            video = item.video.copy(asset = result.asset)
                        )
                    } else {
                        item
                    }
                }
                state.copy(items = items)
            }
            is OpenerCloserScenesState -> {
                // The opener chosen in the scenes stream becomes the selection already flagged, or
                // null when no listed item matched the scene's take.
                val currentSelected: OpenerCloserVideoModel? =
                    result.opener?.let {
                        OpenerCloserVideoModel(it, true)
                    }

                val currentItems = result.items.map {
                    OpenerCloserVideoModel(it, result.opener?.id == it.id)
                }

                state.copy(
                    scene = result.scene,
                    items = currentItems,
                    title = result.title,
                    selected = currentSelected
                ).markSelected()
            }
            is OpenerCloserSelectedState -> {
                // Toggles against the clicked item's own flag. Clicking a flagged item yields
                // null, so markSelected clears all items. Clicking an unflagged one makes it the
                // sole flagged item.
                val selected = result.video.copy(isSelected = !result.video.isSelected)
                state.copy(selected = if (selected.isSelected) selected else null)
                    .markSelected()
            }
        }
    }

    override fun initialize() {

        // share lets the asset and scene streams both react to a single onCreated emission.
        val created = intent(OpenerCloserBottomSheetView::onCreated)
            .share()

        // Emits assets from the progress tracker that belong to the listed openers/closers
        val assetLoaded = created.switchMap { value ->
            Observable.just(value)
                .flatMap {
                    Observable.just(value)
                        .flatMap {
                            // The filter reads the current items at emission time, so asset
                            // updates that arrive before the scene list is reduced into state are
                            // dropped.
                            progress
                                .assetUpdates()
                                .toObservable()
                                .filter { asset ->
                                    getState().items
                                        .mapNotNull { item -> item.video.asset?.id }
                                        .contains(asset.id)
                                }
                                .subscribeOn(Schedulers.io())
                        }
                        .map { asset -> OpenerCloserAssetState(asset) as OpenerCloserState }
                        .onErrorReturn { OpenerCloserFailure(it) }
                }
        }

        val scenesLoaded = created.switchMap { value ->
            Observable.just(value)
                .flatMap {
                    // The created value is destructured into a scene id and an orientation, and
                    // the orientation picks which openers or closers are fetched.
                    Observable.just(value as SceneOrientation)
                        .flatMap { (sceneId, orientation) ->
                            sceneRepository
                                .getSceneById(sceneId)
                                .toObservable()
                                .flatMap { scene ->
                                    if (scene.sceneType == SceneType.OPENER) {
                                        // Only the OPENER scene type uses openers; every other
                                        // scene type falls through to closers.
                                        openersRepository
                                            .getOpeners(orientation)
                                            .toObservable()
                                    } else {
                                        closersRepository
                                            .getClosers(orientation)
                                            .toObservable()
                                    }
                                        .map { items: List<OpenerCloser> ->
                                            val title =
                                                if (scene.sceneType == SceneType.OPENER) context.getString(
                                                    StringIds2.openerTitle) else context.getString(
                                                    StringIds2.closerTitle)
                                            // The first item whose asset remote URL equals the
                                            // remote URL of the scene's selected take becomes the
                                            // current opener; find returns null when none match.
                                            val currentOpener =
                                                items.find { it.asset?.remoteUrl == scene.selectedTake?.content?.remoteUrl }
                                            OpenerCloserScenesState(scene, title, items, currentOpener)
                                        }
                                }
                        }
                        .map<OpenerCloserState> { it }
                        .onErrorReturn { OpenerCloserFailure(it) }
                }
        }

        // Each dismiss becomes Idle. The back-stack pop is deferred until attachedSubject next
        // emits true, and only that first true is used.
        val dismissed = intent(OpenerCloserBottomSheetView::onDismiss)
            .switchMap { value ->
                Observable.just(value)
                    .flatMap {
                        Observable.just(value)
                            .flatMap { Observable.just(it) }
                            .map<OpenerCloserState> { OpenerCloserIdle }
                            .onErrorReturn { OpenerCloserFailure(it) }
                    }
            }
            .flatMap { result ->
                // Navigates back once the view is attached again
                if (result is OpenerCloserIdle) {
                    // With the safe call, the deferred navigation is neither built nor subscribed
                    // when viewDisposables is null.
                    viewDisposables?.add(
                        Observable.just(result)
                            .flatMap { value ->
                                attachedSubject
                                    .filter { it }
                                    .firstElement()
                                    .map { value }
                                    .toObservable()
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ navigator.state.popBackStack() }, { it.printStackTrace() })
                    )
                }
                // The result is passed on unchanged so that the reducer also receives it.
                Observable.just(result)
            }

        val sceneAdded = intent(OpenerCloserBottomSheetView::onAddScene)
            .switchMap { value ->
                Observable.just(value)
                    .flatMap {
                        Observable.just(value)
                            .flatMap {
                                // State is read when the click is handled. A missing scene or
                                // asset makes the !! throw inside flatMap, which onErrorReturn
                                // turns into OpenerCloserFailure.
                                val currentState = getState()
                                // No selection deletes all of the scene's takes and then calls
                                // moveScene. A selection writes its asset and name, with an empty
                                // string for a missing name, and then calls fetchProjectMembers.
                                // firstOrError turns an empty stream into a Failure.
                                val update = if (currentState.selected == null) {
                                    sceneRepository
                                        .deleteAllTakes(currentState.scene!!.id)
                                        .flatMap {
                                            collaborationServiceProvider
                                                .moveScene(
                                                    currentState.scene!!.projectId,
                                                    currentState.scene!!.id
                                                )
                                                .firstOrError()
                                        }
                                } else {
                                    sceneRepository
                                        .updateIntroOutro(
                                            currentState.scene!!.id,
                                            currentState.selected!!.video.asset!!,
                                            currentState.selected!!.video.name ?: ""
                                        )
                                        .flatMap {
                                            collaborationServiceProvider
                                                .fetchProjectMembers(currentState.scene!!.id)
                                                .firstOrError()
                                        }
                                }
                                // Both branches end as an Observable, so either path maps to Idle
                                // on success.
                                update.toObservable()
                            }
                            .map<OpenerCloserState> { OpenerCloserIdle }
                            .onErrorReturn { OpenerCloserFailure(it) }
                    }
            }
            .flatMap { result ->
                // Signals completion and navigates back on the main thread
                if (result is OpenerCloserIdle) {
                    viewDisposables?.add(
                        Observable.just(result)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                // resultSubject is signalled before the back stack is popped, and
                                // both happen on the main thread.
                                resultSubject.onNext(Unit)
                                navigator.state.popBackStack()
                            }, { it.printStackTrace() })
                    )
                }
                Observable.just(result)
            }

        // Each clicked item is cast to OpenerCloserVideoModel and handed to the reducer's toggle
        // logic.
        val openerClicked = intent(OpenerCloserBottomSheetView::onSelected)
            .switchMap { value ->
                Observable.just(value)
                    .flatMap {
                        Observable.just(value)
                            .flatMap { Observable.just(it) }
                            .map { OpenerCloserSelectedState(it as OpenerCloserVideoModel) as OpenerCloserState }
                            .onErrorReturn { OpenerCloserFailure(it) }
                    }
            }

        // These five result streams are passed to connectStates, and reduce receives each of their
        // results.
        connectStates(
            scenesLoaded,
            dismissed,
            sceneAdded,
            openerClicked,
            assetLoaded,
        )
    }


}
