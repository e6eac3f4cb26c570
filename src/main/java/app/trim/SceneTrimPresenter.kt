package app.trim

import app.glrender.PlaybackInfo
import app.navigation.ProjectActions
import app.project.ProjectClient
import app.project.data.ProjectRepository
import app.rx.bindings.toTakeClip
import app.rx2.BaseMviPresenter
import blog.selmetec.data.common.ObjectIdParcelable
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import app.scene.SceneRepository2
import blog.selmetec.data.entity.common.Orientation
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Presenter for trimming a scene's selected take: initialize turns each view intent into a change
 * object, and reduce folds every change into a new TrimFullViewState.
 */
class SceneTrimPresenter(
    private val sceneRepository: SceneRepository2,
    private val projectRepository: ProjectRepository,
    private val collaborationServiceProvider: ProjectClient,
    private val navigator: ProjectActions
) : BaseMviPresenter<TrimViewEvents, TrimFullViewState, Any>() {

    override fun reduce(
        previousState: TrimFullViewState, changes: Any
    ): TrimFullViewState {
        // Change types with no branch, and the else case, return the previous state unchanged.
        return when (changes) {
            is TrimError -> previousState.copy(error = changes.error)
            // TrimDone leaves the fields as they are; the navigation it triggers is set up in
            // initialize.
            TrimDone.INSTANCE -> previousState.copy()
            is TrimPosition -> previousState.copy(endAt = changes.position).sync()
            is TrimProgress -> previousState.copy(progress = changes.progressMs)
            is TrimSceneState -> {
                // With no selected take, both trim bounds fall back to 0.
                val startAt = changes.scene.selectedTake?.startAt ?: 0L
                val endAt = changes.scene.selectedTake?.endAtUS ?: 0L

                // A project without an orientation is treated as LANDSCAPE when building the
                // playback clip.
                val clip = changes.scene.toTakeClip(
                    changes.project.orientation ?: Orientation.LANDSCAPE,
                    changes.project.logo
                )

                // Calling sync afterwards makes the clip's bounds match startAt and endAt as read
                // from the take, whatever toTakeClip put there.
                previousState.copy(
                    scene = changes.scene,
                    project = changes.project,
                    playbackInfo = clip,
                    startAt = startAt,
                    endAt = endAt
                ).sync()
            }
            is TrimStart -> previousState.copy(startAt = changes.startMs).sync()
            is TrimDuration -> previousState.copy(progress = previousState.startAt + changes.durationMs)
            else -> previousState
        }
    }

    /**
     * Only the two bound fields of the playback info are replaced; everything else is copied as
     * is.
     */
    private fun PlaybackInfo.sync(startAt: Long, endAt: Long): PlaybackInfo = copy(startAt = startAt, endAtUS = endAt)

    // Copies the state's trim bounds into the playback info
    private fun TrimFullViewState.sync(): TrimFullViewState = copy(playbackInfo = playbackInfo?.sync(startAt, endAt))

    override fun createDefaultState(): TrimFullViewState {
        return TrimFullViewState()
    }

    override fun initialize() {

        // Because of switchMap, a new onCreated value drops any load still running for the
        // previous one; scene and project are fetched together, and a failure in either becomes a
        // TrimError.
        val sceneState = intent(TrimViewEvents::onCreated).switchMap { sceneId ->
            Observable.just(sceneId).flatMap {
                Observable.just(sceneId as ObjectIdParcelable).flatMap { id ->
                    Single.zip(
                        sceneRepository.getSceneById(id),
                        projectRepository.getProjectBySceneId(id),
                        { scene, project -> TrimSceneState(scene, project) }).toObservable()
                }.map { it as TrimUiState }.onErrorReturn { TrimError(it) }
            }
        }

        val startSceneState = intent(TrimViewEvents::seekRequests).switchMap { startAt ->
            Observable.just(startAt).flatMap {
                // The value is converted with Number.toLong, so 1.9 becomes 1; a value that is not
                // a Number fails the cast inside flatMap and is turned into a TrimError.
                Observable.just(startAt).flatMap { Observable.just((it as Number).toLong()) }
                    .map<TrimUiState> { TrimStart(it) }
                    .onErrorReturn { TrimError(it) }
            }
        }

        val updateSceneState = intent(TrimViewEvents::trimChanges).switchMap { pos ->
            Observable.just(pos).flatMap {
                // Each trim change becomes the new endAt; the same conversion and error handling
                // apply as for seek requests.
                Observable.just(pos).flatMap { Observable.just((it as Number).toLong()) }
                    .map<TrimUiState> { TrimPosition(it) }
                    .onErrorReturn { TrimError(it) }
            }
        }

        val updatePlaybackState = intent(TrimViewEvents::playClicks).switchMap { progress ->
            Observable.just(progress).flatMap {
                Observable.just(progress).flatMap { Observable.just((it as Number).toLong()) }
                    .map<TrimUiState> { TrimProgress(it) }
                    .onErrorReturn { TrimError(it) }
            }
        }

        val startTake = intent(TrimViewEvents::cutClicks).switchMap {
            Observable.just(it).flatMap {
                Observable.just(it).flatMap { Observable.just((it as Number).toLong()) }
                    .map<TrimUiState> { TrimDuration(it) }
                    .onErrorReturn { TrimError(it) }
            }
        }

        // State is read through getState at click time, so the trim saved uses the latest bounds
        // the reducer produced.
        val doneCut = intent(TrimViewEvents::backClicks).switchMap { value ->
            Observable.just(value).flatMap {
                Observable.just(value)
                    .flatMap {
                        // The last argument is the part of the take after the trim end, e.g.
                        // duration 10000 and endAt 7000 give 3000; a missing scene, take or
                        // metadata makes a !! throw, which onErrorReturn turns into a TrimError.
                        sceneRepository.trimSelectedTake(
                            getState().scene!!.id,
                            getState().scene!!.selectedTake!!.id,
                            getState().startAt,
                            getState().endAt,
                            getState().scene!!.selectedTake!!.content.metadata!!.duration - getState().endAt
                        ).toObservable()
                            .flatMap { collaborationServiceProvider.hideProject(getState().scene!!.id) }
                    }
                    .map<TrimUiState> { TrimDone.INSTANCE }
                    .onErrorReturn { TrimError(it) }
            }
        }.flatMap {
            // Navigation waits for the first true from attachedSubject, then calls
            // navigator.onStop on the main thread; if viewDisposables is null, nothing subscribes
            // and no navigation happens.
            if (it === TrimDone.INSTANCE) {
                viewDisposables
                    ?.add(Observable.just(it).flatMap { navigation ->
                        attachedSubject
                            .filter(IsTruePredicate)
                            .firstElement()
                            .map { navigation }
                            .toObservable()
                    }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ _ ->
                            navigator.onStop()
                        }, ErrorLoggingConsumer)
                    )
            }
            // Every value, TrimDone or TrimError, is passed on so the reducer still receives it.
            Observable.just(it)
        }

        // All six change streams are handed to connectStates together.
        connectStates(
            sceneState,
            startSceneState,
            updateSceneState,
            updatePlaybackState,
            startTake,
            doneCut
        )
    }
}
