/*
 * Drives the render preview screen as an MVI presenter: each view intent becomes an Rx stream that
 * emits RenderPreviewState values, and reduce folds each value into a RenderPreviewFullViewState.
 * The onCreated intent has to come first, because loadState fetches the project and every other
 * handler reads it back through state.project!!. Volume, resolution and export handlers write to
 * ProjectRepository and then reload the project, so the same reduce branch rebuilds all the
 * playback data. Some results also open bottom sheets through the navigator once the view is
 * attached. Answers from those sheets come back through the shared fragmentResult subject.
 */
package app.preview

import android.content.Context
import app.R
import app.glrender.AudioClip
import app.media.MediaUtils2
import app.navigation.ProjectActions
import app.project.ProjectClient
import app.project.data.ProjectRepository
import render.ProcessingServiceProvider
import app.state2.ItemState
import app.rx.bindings.toClipSequence
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionData
import blog.selmetec.android.features.inputdialog.InputBottomSheetDialogModel
import app.inputdialog.InputResult
import blog.selmetec.data.cdm.project.Configuration
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.common.OutputConfiguration
import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class RenderPreviewViewModel(
    private val projectRepository: ProjectRepository,
    private val processingServiceProvider: ProcessingServiceProvider,
    private val collaborationServiceProvider: ProjectClient,
    private val navigator: ProjectActions,
    private val context: Context,
    private val fragmentResult: PublishSubject<ItemState>
) : BaseMviPresenter<RenderPreviewView, RenderPreviewFullViewState, Any>(true) {

    /**
     * Without this JVM name, the getter of a private property called state would compile to
     * getState() and clash with the inherited getState() it wraps.
     */
    @get:JvmName("currentState")
    private val state get() = getState()

    /**
     * Every reduce call starts from this empty state until the first project load replaces its
     * project and playback lists.
     */
    override fun createDefaultState(): RenderPreviewFullViewState = RenderPreviewFullViewState()

    override fun initialize() {
        // share() lets loadState, checkProcessing and exportNameResults all run off one
        // subscription to the onCreated intent instead of each subscribing on its own.
        val onCreated = intent(RenderPreviewView::onCreated).share()

        // switchMap drops a load still in flight when a new id arrives, so only the latest project
        // is reduced. The id is cast to ObjectIdParcelable inside flatMap, so a wrong type
        // surfaces as Failure rather than an uncaught exception.
        val loadState = onCreated
            .switchMap { value ->
                Observable.just(value)
                    .flatMap {
                        // onErrorReturn sits on this inner chain, so an error ends only this one
                        // request as a Failure and the outer intent stream keeps taking events.
                        Observable.just(value)
                            .flatMap { id ->
                                projectRepository.getProjectById(id as ObjectIdParcelable)
                                    .toObservable()
                            }
                            .map<RenderPreviewState> { p ->
                                RenderPreviewStopState(p)
                            }
                            .onErrorReturn { throwable -> Failure(throwable) }
                    }
            }

        // Each step waits for the one before it: the Int volume is written, then
        // loadProjectDetails runs, then the project is reloaded. The fresh copy then goes through
        // the RenderPreviewStopState branch of reduce. If no project has loaded yet,
        // state.project!! throws inside flatMap and the user sees a Failure.
        val backgroundSoundVolumeChanges = intent(RenderPreviewView::getRetryEvents)
            .switchMap { value ->
                Observable.just(value)
                    .flatMap {
                        Observable.just(value)
                            .flatMap { volume ->
                                projectRepository.updateBackgroundSoundVolume(state.project!!.id, volume as Int)
                                    .toObservable()
                                    .flatMap { collaborationServiceProvider.loadProjectDetails(state.project!!.id) }
                                    .flatMap { projectRepository.getProjectById(state.project!!.id).toObservable() }
                            }
                            .map<RenderPreviewState> { p -> RenderPreviewStopState(p) }
                            .onErrorReturn { throwable -> Failure(throwable) }
                    }
            }

        // Same write-then-reload chain as the background volume, but it calls updateSceneVolume
        // and then restoreProject before reloading.
        val sceneVolumeChanges = intent(RenderPreviewView::getShareEvents)
            .switchMap { value ->
                Observable.just(value)
                    .flatMap {
                        Observable.just(value)
                            .flatMap { volume ->
                                projectRepository.updateSceneVolume(state.project!!.id, volume as Int)
                                    .toObservable()
                                    .flatMap { collaborationServiceProvider.restoreProject(state.project!!.id) }
                                    .flatMap { projectRepository.getProjectById(state.project!!.id).toObservable() }
                            }
                            .map<RenderPreviewState> { p -> RenderPreviewStopState(p) }
                            .onErrorReturn { throwable -> Failure(throwable) }
                    }
            }

        // Same chain again, with updateAudioOverlayVolume followed by archiveProject before the
        // reload.
        val audioOverlayVolumeChanges = intent(RenderPreviewView::getPlaybackState)
            .switchMap { value ->
                Observable.just(value)
                    .flatMap {
                        Observable.just(value)
                            .flatMap { volume ->
                                projectRepository.updateAudioOverlayVolume(state.project!!.id, volume as Int)
                                    .toObservable()
                                    .flatMap { collaborationServiceProvider.archiveProject(state.project!!.id) }
                                    .flatMap { projectRepository.getProjectById(state.project!!.id).toObservable() }
                            }
                            .map<RenderPreviewState> { p -> RenderPreviewStopState(p) }
                            .onErrorReturn { throwable -> Failure(throwable) }
                    }
            }

        // The payload is ignored. Each event becomes a RenderPreviewStartState that carries
        // whatever project is in the current state.
        val selectResolution = intent(RenderPreviewView::getPreviewUrl)
            .switchMap { value ->
                Observable.just(value)
                    .flatMap {
                        Observable.just(value)
                            .flatMap { unit -> Observable.just(unit) }
                            .map<RenderPreviewState> { RenderPreviewStartState(state.project!!) }
                            .onErrorReturn { throwable -> Failure(throwable) }
                    }
            }
            .flatMap {
                // Opens the resolution options once the view is attached
                if (it is RenderPreviewStartState) {
                    // Nothing opens if viewDisposables is null. Otherwise the navigation waits for
                    // the first true from attachedSubject and then runs on the main thread, with
                    // its subscription held in viewDisposables. A project with no orientation gets
                    // landscape resolution options.
                    viewDisposables?.add(
                        Observable.just(it)
                            .flatMap { newState ->
                                attachedSubject.filter(IsTruePredicate).firstElement()
                                    .map { newState }
                                    .toObservable()
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                { startState ->
                                    navigator.state.navigate(
                                        BottomSheetDirections.toBottomSheetOptions(
                                            R.integer.resolution_options_request,
                                            BottomSheetOptionData.forOrientation(
                                                context,
                                                startState.project.orientation ?: Orientation.LANDSCAPE
                                            )
                                        )
                                    )
                                },
                                ErrorLoggingConsumer
                            )
                    )
                }
                // The state is passed on unchanged whether or not navigation was scheduled, so
                // reduce still receives it.
                Observable.just(it)
            }

        // The payload must be an OutputConfiguration; only its width and height are copied into a
        // Configuration. After that write, the project is read again so reduce sees the new
        // configuration.
        val resolutionSelected = intent(RenderPreviewView::getLoadingState)
            .switchMap { value ->
                Observable.just(value)
                    .flatMap {
                        Observable.just(value)
                            .flatMap { configuration ->
                                projectRepository.updateProjectConfiguration(
                                    state.project!!.id,
                                    Configuration((configuration as OutputConfiguration).width, configuration.height)
                                )
                                    .flatMap { projectRepository.getProjectById(state.project!!.id) }
                                    .toObservable()
                            }
                            .map<RenderPreviewState> { p -> RenderPreviewStopState(p) }
                            .onErrorReturn { throwable -> Failure(throwable) }
                    }
            }

        // Each Boolean payload becomes an ActiveState, which reduce copies into isPlaying.
        val isPlayingChanges = intent(RenderPreviewView::getExportEvents)
            .switchMap { value ->
                Observable.just(value)
                    .flatMap {
                        Observable.just(value)
                            .flatMap { isPlaying -> Observable.just(isPlaying) }
                            .map<RenderPreviewState> { isPlaying -> ActiveState(isPlaying as Boolean) }
                            .onErrorReturn { throwable -> Failure(throwable) }
                    }
            }

        // Each Boolean payload becomes a VisibilityState, which reduce stores as
        // playbackCompleted.
        val playbackCompleted = intent(RenderPreviewView::getErrorEvents)
            .switchMap { value ->
                Observable.just(value)
                    .flatMap {
                        Observable.just(value)
                            .flatMap { completed -> Observable.just(completed) }
                            .map<RenderPreviewState> { completed -> VisibilityState(completed as Boolean) }
                            .onErrorReturn { throwable -> Failure(throwable) }
                    }
            }
            .flatMap {
                // Resets the flag shortly after it was emitted
                if (it is VisibilityState) {
                    // Emits the received value right away, then VisibilityState(false) 100 ms
                    // later, so a true only lasts briefly. A false payload produces false twice.
                    Observable.timer(100L, TimeUnit.MILLISECONDS)
                        .map<RenderPreviewState> { VisibilityState(false) }
                        .startWithItem(it)
                } else {
                    Observable.just(it)
                }
            }

        val exportClicks = intent(RenderPreviewView::getRenderEvents)
            .switchMap { value ->
                Observable.just(value)
                    .flatMap {
                        Observable.just(value)
                            .flatMap {
                                // This branch reads the project from the current state when the
                                // event arrives, so it needs loadState to have succeeded first.
                                val project = state.project!!
                                // If videos were already rendered, the next step asks for a name
                                // before rendering. With none rendered yet, rendering starts at
                                // once under the project name.
                                if (project.numberOfRenderedVideos > 0) {
                                    Observable.just<RenderPreviewState>(RenderPreviewReadyState(project))
                                } else {
                                    // A null project name is replaced by an empty string. Each
                                    // emission from startRendering becomes Idle, which reduce
                                    // leaves as an unchanged copy.
                                    processingServiceProvider.startRendering(
                                        state.project!!.id,
                                        state.project?.name ?: ""
                                    ).map<RenderPreviewState> { Idle.INSTANCE }
                                }
                            }
                            .map<RenderPreviewState> { r -> r }
                            .onErrorReturn { t -> Failure(t) }
                    }
            }
            .flatMap {
                // Asks for the video name once the view is attached
                if (it is RenderPreviewReadyState) {
                    // Waits for the view to be attached, like the resolution sheet above. The
                    // suggested name joins the project name and its rendered count, so a project
                    // named Trip with 2 renders suggests "Trip - 2".
                    viewDisposables?.add(
                        Observable.just(it)
                            .flatMap { newState ->
                                attachedSubject.filter(IsTruePredicate).firstElement()
                                    .map { newState }
                                    .toObservable()
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                { readyState ->
                                    navigator.state.navigate(
                                        BottomSheetDirections.toInputBottomSheet(
                                            R.integer.export_name_request,
                                            InputBottomSheetDialogModel(
                                                "${readyState.project.name} - ${readyState.project.numberOfRenderedVideos}",
                                                "",
                                                context.getString(R.string.export_dialog_title),
                                                context.getString(R.string.export_dialog_action),
                                                R.color.export_dialog_accent
                                            )
                                        )
                                    )
                                },
                                ErrorLoggingConsumer
                            )
                    )
                }
                // The ready state still reaches reduce, which makes an unchanged copy.
                Observable.just(it)
            }

        // Checked once per onCreated event. Each Boolean from isProcessing becomes
        // renderingInProgress.
        val checkProcessing = onCreated
            .switchMap { value ->
                Observable.just(value)
                    .flatMap {
                        Observable.just(value)
                            .flatMap { processingServiceProvider.isProcessing() }
                            .map<RenderPreviewState> { r -> ToggleState(r) }
                            .onErrorReturn { throwable -> Failure(throwable) }
                    }
            }

        // Keyed off loadState rather than onCreated, so every load result resubscribes to
        // processingCount, including a Failure. switchMap disposes the earlier count subscription.
        val processingCount = loadState
            .switchMap { value ->
                Observable.just(value)
                    .flatMap {
                        Observable.just(value)
                            .flatMap { processingServiceProvider.processingCount() }
                            .map<RenderPreviewState> { count -> CountState(count) }
                            .onErrorReturn { throwable -> Failure(throwable) }
                    }
            }

        // Listens on the shared fragmentResult subject for as long as the latest onCreated is
        // active. Only results whose index equals the export_name_request integer resource and
        // whose total is ItemState.stateIdle get through.
        val exportNameResults = onCreated
            .switchMap { value ->
                Observable.just(value)
                    .flatMap {
                        Observable.just(value)
                            .flatMap {
                                // The payload is cast to InputResult, and its text becomes the
                                // render name. A bad cast or a missing project ends this inner
                                // stream with a Failure.
                                fragmentResult
                                    .filter { result ->
                                        result.index == context.resources.getInteger(R.integer.export_name_request) &&
                                            result.total == ItemState.stateIdle
                                    }
                                    .map { result -> result.payload as InputResult }
                                    .flatMap { input ->
                                        processingServiceProvider.startRendering(state.project!!.id, input.text)
                                    }
                            }
                            .map<RenderPreviewState> { Idle.INSTANCE }
                            .onErrorReturn { throwable -> Failure(throwable) }
                    }
            }

        // All twelve streams are handed over together. Each one emits RenderPreviewState values,
        // and those are the changes reduce receives.
        connectStates(
            loadState,
            resolutionSelected,
            selectResolution,
            audioOverlayVolumeChanges,
            sceneVolumeChanges,
            backgroundSoundVolumeChanges,
            isPlayingChanges,
            exportClicks,
            playbackCompleted,
            checkProcessing,
            processingCount,
            exportNameResults
        )
    }

    /**
     * Only the RenderPreviewStopState branch builds derived data. Failure writes error, and no
     * other branch clears it. The Ready, Start and Idle states return unchanged copies because
     * their effects happen upstream. Any type not listed returns the previous state as is.
     */
    override fun reduce(
        previousState: RenderPreviewFullViewState,
        changes: Any
    ): RenderPreviewFullViewState {
        // Besides the playback lists, the stop-state branch sets three enable flags. Overlay
        // volume is enabled only when overlays are enabled and the list is not empty. Background
        // volume is enabled when music is selected. Scene volume is enabled when any scene,
        // counting openers and closers, has sound on.
        return when (changes) {
            is RenderPreviewStopState -> previousState.copy(
                project = changes.project,
                backgroundSoundPlaybackInfo =
                changes.project.selectedMusic?.let {
                    // Background music becomes one clip starting at 0. Its length comes from
                    // getFileDuration on the local file, converted to Long.
                    AudioClip(
                        it.localFile,
                        with(MediaUtils2) { it.localFile.getFileDuration(true) }.toLong(),
                        0
                    )
                },
                aRoleAudioPlaybackInfo =
                changes.project.getOnlyARoleScenes().mapNotNull { scene ->
                    scene.selectedTake?.let { selectedTake ->
                        listOf(
                            if (scene.selectedTake?.content?.type != AssetType.IMAGE) {
                                // Takes that are not images play their own audio, trimmed by
                                // startAt and endAtUS, for the length of the scene.
                                AudioClip(
                                    selectedTake.content.localFile,
                                    scene.sceneDuration,
                                    selectedTake.startAt,
                                    selectedTake.endAtUS
                                )
                            } else {
                                // An image take has no audio, so it gets a silent clip the length
                                // of the scene. A scene with no selected take gets the same silent
                                // clip, so each A-role scene adds exactly one clip in scene order.
                                AudioClip(null, scene.sceneDuration)
                            }
                        )
                    } ?: listOf(
                        AudioClip(null, scene.sceneDuration)
                    )
                }.flatten(),
                playbackInfo =
                changes.project.getOnlyARoleScenes().mapNotNull {
                    // toClipSequence gets the project orientation, or landscape if none is set,
                    // plus the logo. Scenes that return null are dropped, and the rest are
                    // flattened into one list. buildAudioTimeline then runs on the finished copy,
                    // so it reads the new project.
                    it.toClipSequence(
                        changes.project.orientation ?: Orientation.LANDSCAPE,
                        changes.project.logo
                    )
                }
                    .flatten(),
                enableAudioOverlayVolumeAdjustment = changes.project.audioOverlayEnabled
                        && changes.project.audioOverlays.isNotEmpty(),
                enableBackgroundMusicVolumeAdjustment = changes.project.selectedMusic != null,
                enableSceneVolumeAdjustment =
                changes.project.getScenesWithOpenersAndClosers().any { it.soundEnabled }
            ).let { buildAudioTimeline(it) }

            is Failure -> previousState.copy(
                error = changes.error
            )

            is RenderPreviewReadyState -> previousState.copy()

            is RenderPreviewStartState -> previousState.copy()

            is Idle -> previousState.copy()

            is ActiveState -> previousState.copy(
                isPlaying = changes.value
            )

            is VisibilityState -> previousState.copy(
                playbackCompleted = changes.value
            )

            is ToggleState -> previousState.copy(
                renderingInProgress = changes.value
            )

            is CountState -> previousState.copy(
                progress = changes.value
            )

            else -> previousState
        }
    }

    /**
     * Builds a single overlay track by placing enabled overlays in startAt order with silent gaps
     * between them. Example: overlays at 2000 lasting 3000 and at 6000 lasting 1000, with a total
     * of 10000, give silence 2000, clip 3000, silence 1000, clip 1000, then silence 3000.
     */
    private fun buildAudioTimeline(viewState: RenderPreviewFullViewState): RenderPreviewFullViewState {
        // With no project there is nothing to lay out, so the state comes back unchanged.
        return viewState.project?.let { project ->
            val selectedMixedClips =
                project.audioOverlays
                    .filter { a -> !a.isDisabled(project.audioOverlays) }
                    .sortedBy { it.startAt }
            // The track is padded to this total duration. The total comes from the project, so the
            // padding does not depend on where the overlays end.
            val clipsDuration = project.getDurationIncludingBlankWithOverlay()
            // lastTime marks where the previous overlay ended. It starts at 0, so an overlay that
            // starts later gets silence in front of it.
            var lastTime = 0L
            val clips = mutableListOf<AudioClip>()

            selectedMixedClips.forEach {
                // A gap is added only when this overlay starts after the previous one ended. An
                // overlay starting before that point is placed straight after the previous clip
                // with no gap.
                if (lastTime < it.startAt) {
                    val timeDifference = it.startAt - lastTime
                    // Add Blank space after end of last clip until start of new clip
                    clips.add(AudioClip(null, timeDifference))
                }
                clips.add(
                    // add clip
                    AudioClip(
                        it.asset.localFile,
                        it.asset.metadata!!.duration
                    )
                )
                // The end point is computed from this overlay's own start plus its metadata
                // duration, not from the clips placed so far.
                lastTime = it.startAt + it.asset.metadata!!.duration
            }

            // fill with blank after last clip has ended until end of all clips
            if (lastTime < clipsDuration) {
                // Add Blank space after last clip has ended
                val timeDifference = clipsDuration - lastTime
                // This silence fills the track from the last overlay's end up to the total
                // duration. In the example above, 10000 minus 7000 gives a final 3000.
                clips.add(AudioClip(null, timeDifference))
            }

            // The clips are always built, but when overlays are disabled the view gets an empty
            // list in their place.
            viewState.copy(
                audioOverlayPlaybackInfo = if (!project.audioOverlayEnabled) listOf() else clips
            )
        } ?: viewState
    }
}
