/*
 * Drives a transition picker screen in MVI style: view intents become streams of PresenterChange
 * values, and reduce folds them into TransitionsFullViewState. Opening the screen loads the scene
 * and the transition list together, then listens for asset updates whose ids match current items.
 * Picking an item writes the transition to the scene repository and then to the project client,
 * and only then marks the selection. Each stream turns an error into a Failure change, and the
 * streams read current state through getState, so picking needs a loaded scene first.
 */
package app.transition.select

import blog.selmetec.data.cdm.asset.Transition
import blog.selmetec.data.cdm.project.scene.Scene
import app.project.ProjectClient
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers
import app.collections.ListUtils
import media.MediaUtils
import app.rx2.BaseMviPresenter
import app.glrender.PlaybackInfo
import app.scene.SceneRepository2
import app.state.ProgressTracker
import blog.selmetec.data.common.ObjectIdParcelable
import app.events.TransitionModel
import transition.data.TransitionManager

class TransitionSelectPresenter(private val sceneRepository: SceneRepository2,
                                private val transitionsRepository: TransitionManager,
                                private val collaborationServiceProvider: ProjectClient,
                                private val progress: ProgressTracker) : BaseMviPresenter<TransitionsContract, TransitionsFullViewState, Any>() {

    /**
     * Recomputes every item's selected flag by comparing transition ids; when selectedTransition
     * is null, the leading item with no transition matches, since null equals null. Example:
     * selected id 5 over items with ids [null, 5, 7] gives [false, true, false].
     */
    private fun markSelectedTransition(vs: TransitionsFullViewState): TransitionsFullViewState {
        val changed = vs.items.map { transitionItem ->
            transitionItem.copy(
                    selected = transitionItem.transition?.id == vs.selectedTransition?.id
            )
        }

        return vs.copy(items = changed)
    }

    override fun reduce(previousState: TransitionsFullViewState, changes: Any): TransitionsFullViewState {
        // The cast throws if a change that is not a PresenterChange reaches the reducer; every
        // stream in initialize maps to PresenterChange first.
        return applyChange(previousState, changes as PresenterChange)
    }

    override fun createDefaultState(): TransitionsFullViewState {
        return TransitionsFullViewState()
    }

    protected fun applyChange(previousState: TransitionsFullViewState, changes: PresenterChange): TransitionsFullViewState {
        // Failure keeps the current items and only records the error; any other unmatched change
        // returns the state unchanged.
        return when (changes) {
            is TransitionsLoadedState -> {
                val sc = changes.scene
                // A load replaces items, selection, scene id and scene together, then re-marks the
                // list so the scene's current transition shows as selected.
                markSelectedTransition(previousState.copy(
                        items = changes.transitions,
                        selectedTransition = sc.transition,
                        sceneId = sc.id,
                        scene = changes.scene
                ))
            }
            is Failure -> {
                previousState.copy(error = changes.exception)
            }

            is TransitionChange -> {
                markSelectedTransition(previousState.copy(
                        selectedTransition = changes.transitionModel.transition
                ))
            }

            is AssetChange -> {
                // Swaps in the new asset on each item whose transition refers to the same asset
                // id; items without a transition compare null with the id and are kept as they
                // are. Selected flags are untouched because no re-marking runs.
                val changed = previousState.items.map { asset ->
                    if (asset.transition.let {
                                it?.asset?.id == changes.asset.id
                            }) {
                        asset.copy(transition = asset.transition?.copy(asset = changes.asset))
                    } else {
                        asset
                    }
                }

                previousState.copy(items = changed)
            }
            else -> previousState
        }
    }

    override fun initialize() {

        // Shared so that both the load stream and the asset-update stream hang off one upstream
        // subscription.
        val created = intent(TransitionsContract::onCreated).share()

        // switchMap drops a load still in progress if the created intent fires again; a scene id
        // of another type fails the cast and ends up as a Failure.
        val changeAsset = created
                .switchMap { screenId ->
                    Observable.just(screenId).flatMap { sceneId ->
                        Single.zip(
                                sceneRepository.getSceneById(sceneId as ObjectIdParcelable),
                                transitionsRepository.transitions,
                                SceneTransitionsCombiner
                        )
                                .toObservable().map<PresenterChange> { it as TransitionsLoadedState }
                    }
                            .onErrorReturn {
                                // Handling the error inside switchMap keeps the outer intent
                                // stream alive for later events.
                                Failure(it)
                            }
                }

        // updates items whose transition asset has finished downloading
        val assetDownloaded = created
                .switchMap { value ->
                    Observable.just(value).flatMap {
                        // The filter reads state at each emission, so updates that arrive before
                        // the items are loaded, or that match no item, are dropped.
                        progress.assetUpdates().filter { asset ->
                            getState().items.mapNotNull { item -> item.transition?.asset?.id }.contains(asset.id)
                        }.toObservable().subscribeOn(Schedulers.io())
                    }
                            .map { AssetChange(it) as PresenterChange }
                            .onErrorReturn {
                                Failure(it)
                            }
                }


        val selectImage = intent(TransitionsContract::getSelectedScenes)
                .switchMap { transitionItem ->
                    Observable.just(transitionItem).flatMap {


                        // The leading item has no transition, so its id reaches the repository as
                        // null.
                        val transition = (it as TransitionModel).transition
                        val transitionId = transition?.id
                        // Throws if nothing has loaded yet; the error becomes a Failure change.
                        val sceneId = getState().sceneId!!

                        // The scene update must finish before setSceneLayer is called, and only
                        // the first project client value is taken; if none arrives, firstOrError
                        // fails.
                        sceneRepository.updateTransition(transitionId, sceneId)

                                .flatMap {
                                    return@flatMap getState().scene.let { scene ->
                                        collaborationServiceProvider.setSceneLayer(scene!!.projectId, getState().sceneId!!, transition?.id).firstOrError()
                                    }
                                }
                                .toObservable()
                                .map {
                                    // Emits the picked item rather than the server results, so the
                                    // reducer marks the item from the intent.
                                    transitionItem
                                }
                    }
                            .map { TransitionChange(it as TransitionModel) as PresenterChange }
                            .onErrorReturn {
                                Failure(it)
                            }
                }

        connectStates(
                changeAsset,
                selectImage,
                assetDownloaded
        )
    }
}

/**
 * Adapter that lets Single.zip pair the loaded scene with the transition list.
 */
private object SceneTransitionsCombiner : BiFunction<Scene, List<Transition>, TransitionsLoadedState> {
    override fun apply(scene: Scene, transitions: List<Transition>) = TransitionsLoadedState(scene, transitions)
}

/**
 * Builds the item list as a leading item with no transition, followed by one item per transition,
 * with none selected yet.
 */
private fun TransitionsLoadedState(scene: Scene, transitions: List<Transition>): TransitionsLoadedState {
    return TransitionsLoadedState(
            scene = scene,
            // the leading item carries no transition
            transitions = ListUtils.toListOrEmpty(TransitionModel(transition = null, playbackInfo = null, selected = false)) + transitions.map {
                TransitionModel(
                        transition = it,
                        playbackInfo = PlaybackInfo(
                                file = it.asset?.localFile,
                                duration = it.asset?.localFile?.let {
                                    // A local file's measured duration wins; with no asset or no
                                    // local file, the transition's own duration is used. For
                                    // example, no local file and a duration of 800 gives 800.
                                    MediaUtils.getFileDuration(it).toLong()
                                } ?: it.duration,
                                false
                        ),
                        selected = false
                )
            }
    )
}
