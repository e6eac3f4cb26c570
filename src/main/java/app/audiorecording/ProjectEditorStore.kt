/*
 * Drives an audio-overlay recording screen as a model-view-intent store. View event streams chosen
 * in initialize become change objects, which connectStates merges and reduce folds into an
 * AudioRecordingFullViewState, after which fillSilenceGaps rebuilds the overlay audio track. A
 * loaded project must be in state before the recording, saving and recorder-callback paths run,
 * since they read project!!. Recording goes through the shared editSession:
 * CreateAudioOverlayMapper starts a recorder whose callbacks push the new model into
 * intentSubjectOf and effectSubjectOf, and the streams listening on those subjects turn it into
 * AudioOverlayLoaded and AudioOverlayChanged. Saving writes the overlays, refetches the project
 * and then pops the screen through the navigator.
 */
package app.audiorecording

import app.project.ProjectService
import app.project.data.ProjectRepository
import app.recorder.MicrophoneRecorder
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import app.timeline.model.AudioOverlayModel
import blog.selmetec.data.cdm.project.AudioOverlay
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import android.content.Context
import app.glrender.AudioClip
import app.injection.R
import app.media.MediaUtils2.getFileDuration
import app.navigation.ProjectActions
import app.project.ProjectClient
import app.rx.bindings.toClipSequence
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.entity.common.Orientation
import kotlin.math.roundToLong

/**
 * The repository loads and saves project data, the navigator closes the screen, the ProjectClient
 * refetches the project after a save, and the context supplies the countdown text resource;
 * changes are typed Any and sorted out by reduce.
 */
class ProjectEditorStore(
  private val projectRepository: ProjectRepository,
  private val navigator: ProjectActions,
  private val collaborationServiceProvider: ProjectClient,
  private val context: Context
) :
  BaseMviPresenter<AudioRecordingView, AudioRecordingFullViewState, Any>() {

    /**
     * Receives the model from OverlayCallbackAdapter.onStarted; processImageData subscribes only
     * after loadProject emits, and as a PublishSubject it drops any model pushed before that.
     */
    private val intentSubjectOf: PublishSubject<AudioOverlayModel> = PublishSubject.create()

    /**
     * Receives the model from OverlayCallbackAdapter.onSplit; updateViewState2 listens to it after
     * a project load and turns each model into an AudioOverlayChanged.
     */
    internal val effectSubjectOf: PublishSubject<AudioOverlayModel> = PublishSubject.create()

    /**
     * The recorder for the current overlay, null until a countdown first reaches zero; the ?.
     * calls on it do nothing while it is null.
     */
    var editSession: MicrophoneRecorder? = null

    // Passes only while no recording is in progress
    internal class NotRecordingPredicate(private val store: ProjectEditorStore) : Predicate<Unit> {
        override fun test(it: Unit): Boolean {
            // Reads the state at the moment of the save click, so a save during recording yields
            // an empty stream and the screen stays open.
            return !store.getState().isRecording
        }
    }

    // Stores the overlays, updates the project duration and then reloads the project
    internal class UpdateDurationsChain(private val store: ProjectEditorStore) : Function<Unit, ObservableSource<out Any>> {
        override fun apply(it: Unit): ObservableSource<out Any> {
            // Runs as a save Single, then a duration update Single, then a project fetch
            // Observable; a missing project throws inside this function and reaches
            // AudioUnitErrorMapper as ErrorState. Only the overlay values are written, and the
            // isRecordingInProgress flags are left out.
            return store.projectRepository.saveAudioOverlays(store.getState().project!!.id, store.getState().audioOverlays.map { it.overlay })
                    .flatMap(UpdateDurationStep(store))
                    .toObservable()
                    .flatMap(FetchProjectStep(store))
        }

        private class UpdateDurationStep(private val store: ProjectEditorStore) : Function<Unit, SingleSource<Unit>> {
            override fun apply(it: Unit): SingleSource<Unit> {
                // Reads the project from state when this step runs, after the overlays are saved,
                // so the duration comes from the project as last loaded into state.
                return store.projectRepository.updatePreviousProjectDuration(store.getState().project!!.id,
                        store.getState().project!!.getDurationIncludingBlankWithOverlay())
            }
        }

        private class FetchProjectStep(private val store: ProjectEditorStore) : Function<Unit, ObservableSource<out Any>> {
            override fun apply(it: Unit): ObservableSource<out Any> {
                // Each item the fetch emits leaves the save chain and is turned into an EmptyState
                // downstream, which is what triggers the close.
                return store.collaborationServiceProvider.fetchProject(store.getState().project!!.id)
            }
        }
    }

    internal class FinishRecordingMapper(private val store: ProjectEditorStore) : Function<AudioOverlayModel, ObservableSource<AudioOverlayModel>> {
        /**
         * Called through AudioSwitchMapper when the recorder reports onStarted; it clears the
         * pause flag, resumes the session and passes the same model on so it can be wrapped as
         * AudioOverlayLoaded.
         */
        override fun apply(model: AudioOverlayModel): ObservableSource<AudioOverlayModel> {
            store.editSession?.setPaused(false)
            store.editSession?.resume()
            return Observable.just(model)
        }
    }

    // Once the presenter's view is attached, closes the screen on the main thread
    private class CloseOnRequestMapper(private val presenter: BaseMviPresenter<*, *, *>, private val store: ProjectEditorStore) : Function<Any, ObservableSource<Any>> {
        /**
         * Every item passes through unchanged; only an EmptyState also schedules the close as a
         * side stream.
         */
        override fun apply(it: Any): ObservableSource<Any> {
            if (it is EmptyState) {
                // With a null viewDisposables the argument is never evaluated, so no close is
                // scheduled; when it is present, disposing it cancels a close still waiting for
                // the view.
                presenter.viewDisposables?.add(Observable.just(it)
                        .flatMap(AwaitViewAttachedMapper(presenter))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(CloseConsumer(store), ErrorLoggingConsumer))
            }
            return Observable.just(it)
        }

        private class AwaitViewAttachedMapper(private val presenter: BaseMviPresenter<*, *, *>) : Function<Any, ObservableSource<Any>> {
            override fun apply(value: Any): ObservableSource<Any> {
                // Waits for the first true from attachedSubject, then completes with the original
                // item in place of the Boolean.
                return presenter.attachedSubject.filter(IsTruePredicate).firstElement().map(ReplaceWithValueMapper(value)).toObservable()
            }
        }

        private class ReplaceWithValueMapper(private val value: Any) : Function<Boolean, Any> {
            override fun apply(b: Boolean): Any {
                return value
            }
        }

        private class CloseConsumer(private val store: ProjectEditorStore) : Consumer<Any> {
            override fun accept(it: Any) {
                // Pops the navigator's back stack on the main thread, leaving the screen.
                store.navigator.getState().popBackStack()
            }
        }
    }

    private class ClipErrorWrapMapper(val value: Any) : Function<Throwable, Any> {
        /**
         * Turns a failed overlay update into ErrorState, so reduce records the error and the
         * switchMap in updateViewState2 keeps listening.
         */
        override fun apply(it: Throwable): Any {
            return ErrorState(it)
        }
    }

    private class ClipWrapMapper() : Function<Any, Any> {
        /**
         * The item from ResetSessionStep is cast to AudioOverlayModel; any other type throws, and
         * LoadClipWithFallback turns that failure into ErrorState.
         */
        override fun apply(it: Any): Any {
            val draft = it as AudioOverlayModel
            return AudioOverlayChanged(draft)
        }
    }

    private class ClipSwitchMapper(val store: ProjectEditorStore) : Function<Any, ObservableSource<out Any>> {
        override fun apply(it: Any): ObservableSource<out Any> {
            return Observable.just(it as AudioOverlayModel)
                    .switchMap(ResetSessionStep(store))
        }
    }


    private class ErrorWrapMapper(val value: Any) : Function<Throwable, Any> {
        /**
         * Works like ClipErrorWrapMapper for the project load, so a failed lookup does not end the
         * onCreated stream.
         */
        override fun apply(it: Throwable): Any {
            return ErrorState(it)
        }
    }

    private class ProjectWrapMapper() : Function<Any, Any> {
        override fun apply(it: Any): Any {
            val project = it as Project
            // ProjectSelected makes reduce rebuild the project, the overlay list and both playback
            // lists.
            return ProjectSelected(project)
        }
    }

    private class ProjectByIdFlatMapper(val store: ProjectEditorStore) : Function<Any, ObservableSource<out Project>> {
        override fun apply(it: Any): ObservableSource<out Project> {
            // The onCreated item must be an ObjectIdParcelable; any other type throws and becomes
            // ErrorState.
            return store.projectRepository.getProjectById(it as ObjectIdParcelable).toObservable()
        }
    }

    // Emits the idle state right away and its reset after the given delay
    private class DelayedViewStateMapper(private val delayMillis: Long) : Function<Any, ObservableSource<out Any>> {
        override fun apply(viewState: Any): ObservableSource<out Any> {
            // Used with a delay of 100 in initialize, so a BooleanState from FlagFlowStep sets
            // playbackCompleted and 100 ms later clears it again.
            if (viewState is BooleanState) {
                // With a delay of 2000 the given state is emitted at once and
                // BooleanState(false) follows 2 s later.
                return Observable.timer(delayMillis, TimeUnit.MILLISECONDS).map(TimerMapper(viewState)).startWithItem(viewState)
            } else {
                return Observable.just(viewState)
            }
        }

        private class TimerMapper(private val viewState: Any) : Function<Long, Any> {
            /**
             * The timer tick and the held state are ignored; the reset is always
             * BooleanState(false).
             */
            override fun apply(o: Long): Any {
                return BooleanState(false)
            }
        }
    }

    // The Expand* mappers follow a matching result with a reset state
    private class ExpandRecordingState() : Function<Any, ObservableSource<Any>> {
        override fun apply(it: Any): ObservableSource<Any> {
            // With ExpandDraftState downstream, an AudioOverlayChanged becomes three changes: the
            // overlay update, play set to false, then play set to null.
            return if (it is AudioOverlayChanged) {
                Observable.fromIterable(listOf(it, OptionalBooleanState(false)))
            } else
                Observable.just(it)
        }
    }
    private class ExpandNullState() : Function<Any, ObservableSource<Any>> {
        override fun apply(it: Any): ObservableSource<Any> {
            // Downstream of ExpandCancelState, an IntState(3) yields IntState(3), play false, then
            // play null; an OptionalBooleanState arriving straight from upstream is expanded too.
            return if (it is OptionalBooleanState) {
                Observable.fromIterable(listOf(it, OptionalBooleanState(null)))
            } else
                Observable.just(it)
        }
    }

    private class ExpandCancelState() : Function<Any, ObservableSource<Any>> {
        override fun apply(it: Any): ObservableSource<Any> {
            // In updateViewStateUseCase2 every IntState, including the non-zero countdown steps,
            // is followed by play false.
            return if (it is IntState) {
                Observable.fromIterable(listOf(it, OptionalBooleanState(false)))
            } else
                Observable.just(it)
        }
    }

    private class ExpandSaveState() : Function<Any, ObservableSource<Any>> {
        override fun apply(it: Any): ObservableSource<Any> {
            // With ExpandAssetState downstream, an AudioOverlayLoaded becomes the overlay append,
            // play set to true, then play set to null.
            return if (it is AudioOverlayLoaded) {
                Observable.fromIterable(listOf(it, OptionalBooleanState(true)))
            } else {
                Observable.just(it)
            }
        }
    }

    private class ExpandDraftState() : Function<Any, ObservableSource<Any>> {
        override fun apply(it: Any): ObservableSource<Any> {
            // Only OptionalBooleanState is expanded, so the false added by ExpandRecordingState
            // gets a null after it.
            return if (it is OptionalBooleanState) {
                Observable.fromIterable(listOf(it, OptionalBooleanState(null)))
            } else {
                Observable.just(it)
            }
        }
    }



    private class ExpandAssetState() : Function<Any, ObservableSource<Any>> {
        override fun apply(it: Any): ObservableSource<Any> {
            // Expands the true added by ExpandSaveState in the same way, leaving play at null.
            return if (it is OptionalBooleanState) {
                Observable.fromIterable(listOf(it, OptionalBooleanState(null)))
            } else {
                Observable.just(it)
            }
        }
    }

    private class LoadProjectWithFallback(val value: Any, private val store: ProjectEditorStore) : Function<Any, ObservableSource<out Any>> {
        /**
         * The argument is ignored in favour of the captured onCreated value; lookup errors become
         * ErrorState inside this inner stream, so a failed lookup does not end loadProject.
         */
        override fun apply(it: Any): ObservableSource<out Any> {
            return Observable.just(value)
                    .flatMap(ProjectByIdFlatMapper(store))
                    .map(ProjectWrapMapper())
                    .onErrorReturn(ErrorWrapMapper(value))
        }
    }

    private class LoadClipWithFallback(val value: Any, private val store: ProjectEditorStore) : Function<Any, ObservableSource<out Any>> {
        /**
         * Built for each model from effectSubjectOf; the captured value is what flows, and
         * failures come back as ErrorState.
         */
        override fun apply(it: Any): ObservableSource<out Any> {
            return Observable.just(value)
                    .flatMap(ClipSwitchMapper(store))
                    .map(ClipWrapMapper())
                    .onErrorReturn(ClipErrorWrapMapper(value))
        }
    }

    private object UserScrollingRef : (AudioRecordingView) -> Observable<*> {
        /**
         * Selects cancelClicks; initialize feeds it to FlagFlowStepD for scrollProject2.
         */
        override fun invoke(view: AudioRecordingView): Observable<*> = view.cancelClicks()
    }

    private object SaveClickRef : (AudioRecordingView) -> Observable<*> {
        /**
         * Selects retryClicks, the source of the save-and-close path in processAudioData.
         */
        override fun invoke(view: AudioRecordingView): Observable<*> = view.retryClicks()
    }

    private object StartRecordingRef : (AudioRecordingView) -> Observable<*> {
        /**
         * Selects deleteClicks, which starts SubjectPipeline in updateViewStateUseCase2.
         */
        override fun invoke(view: AudioRecordingView): Observable<*> = view.deleteClicks()
    }

    private object AudioOverlayDragRef : (AudioRecordingView) -> Observable<*> {
        /**
         * Selects stopClicks, handled by SelectionFlowStep in processColorAdjustments.
         */
        override fun invoke(view: AudioRecordingView): Observable<*> = view.stopClicks()
    }

    private object ProgressUpdatesRef : (AudioRecordingView) -> Observable<*> {
        /**
         * Selects playClicks, handled by LongFlowStep for dispatchProgressExtended.
         */
        override fun invoke(view: AudioRecordingView): Observable<*> = view.playClicks()
    }

    // Countdown step: delays each index by (3 - index) seconds
    internal object DelayedIndexMapper : Function<Any, ObservableSource<*>> {

        override fun apply(o: Any): ObservableSource<*> {
            // The item must be an Int. If indexes 3, 2, 1 and 0 are mapped together, their delays
            // are 0, 1, 2 and 3 s, so they arrive one second apart in descending order.
            return delayedIndex(o as Int)
        }

        private fun delayedIndex(it: Int): Observable<Int> = Observable.just(it).delay(3 - it.toLong(), TimeUnit.SECONDS)
    }

    // When the countdown reaches zero, creates a new overlay and starts a fresh recorder for it
    internal class CreateAudioOverlayMapper(private val store: ProjectEditorStore) : Function<Int, IntState> {
        override fun apply(it: Int): IntState {
            // Every value returns an IntState so reduce can show the countdown; only 0 has side
            // effects.
            return if (it == 0) {
                // The new overlay starts at the current playback position held in state.
                val overlay = AudioOverlay.createNew(store.getState().project!!.id).copy(startAt = store.getState().progress)
                val model = AudioOverlayModel(overlay, true)
                // The earlier recorder is stopped before the field is overwritten; once replaced
                // it can no longer be reached from here.
                store.editSession?.stop()
                store.editSession = MicrophoneRecorder(OverlayCallbackAdapter(store, model), false)
                // Caps the recording at the rest of the project: with a project duration of 60000
                // and a start of 15000, the split duration is 45000.
                store.editSession?.setSplitDuration(store.getState().project!!.getDurationIncludingBlankWithOverlay() - model.overlay.startAt)
                // Records into the local path of the new overlay's asset; the recorder's onStarted
                // and onSplit callbacks then feed the two subjects.
                store.editSession?.start(model.overlay.asset.localPath)
                IntState(it)
            } else
                IntState(it)

        }

        private class OverlayCallbackAdapter(private val store: ProjectEditorStore, private val model: AudioOverlayModel) : MicrophoneRecorder.RecorderCallback {
            /**
             * Both callbacks emit the same model captured at countdown zero, so the
             * AudioOverlayChanged from onSplit finds the entry added by onStarted through its id.
             */
            override fun onStarted() {
                store.intentSubjectOf.onNext(model)
            }

            override fun onSplit() {
                // Ends up as AudioOverlayChanged, which clears isRecording and measures the
                // duration again from the file.
                store.effectSubjectOf.onNext(model)
            }
        }

    }



  /**
   * Builds the overlay audio track from overlays that are not being recorded and not disabled
   * against the full list, in start order, with silent clips filling the gaps up to the A-role
   * length. Example: a total of 10000 with overlays at 2000 (length 3000) and 7000 (length 1000)
   * gives silence 2000, clip 3000, silence 2000, clip 1000, silence 2000.
   */
  private fun fillSilenceGaps(state: AudioRecordingFullViewState): AudioRecordingFullViewState {
    // Without a project the state, including any earlier playback info, is returned as it is.
    val project = state.project ?: return state
    val overlays =
          state.audioOverlays.filter { !it.isRecordingInProgress }.map { it.overlay }
    // isDisabled is checked against every overlay, including the one being recorded.
    val allOverlays = state.audioOverlays.map { it.overlay }
    val sortedOverlays =
          overlays.filter { !it.isDisabled(allOverlays) }.sortedWith(
              compareBy { it.startAt }
          )

    // Only A-role scenes with a take or overlay count toward the track length.
    val scenes = project.getOnlyARoleScenes()
          .filter {
            it.hasTakeOrOverlay()
          }
    val totalDuration = scenes.sumOf { it.sceneDuration }
    var runningAt = 0L
    val finalList = mutableListOf<AudioClip>()
    sortedOverlays.forEach { model ->
      if (runningAt < model.startAt) {
        finalList += AudioClip(null, model.startAt - runningAt)
      }
      // Every playable overlay needs metadata here; a null file marks a silent clip.
      finalList += AudioClip(model.asset.localFile, model.asset.metadata!!.duration)
      runningAt = model.startAt + model.asset.metadata!!.duration
    }
    // When overlays run past totalDuration, no trailing silence is added and nothing is trimmed.
    if (runningAt < totalDuration) {
      finalList += AudioClip(null, totalDuration - runningAt)
    }

    return state.copy(audioOverlayPlaybackInfo = finalList)
  }

  override fun createDefaultState() = AudioRecordingFullViewState()

  /**
   * Called only for LongState progress updates.
   */
  private fun updateOverlayDurations(state: AudioRecordingFullViewState): AudioRecordingFullViewState {
    if (state.isRecording) {
      // update duration till position where recording is
      return state.copy(audioOverlays = state.audioOverlays.map {
        if (it.isRecordingInProgress) {
          it.copy(
              overlay = it.overlay.copy(
                  asset = it.overlay.asset.copy(
                      metadata = it.overlay.asset.metadata?.copy(
                          duration = maxOf(
                              if (state.progress > it.overlay.startAt) state.progress - it.overlay.startAt
                              else it.overlay.asset.metadata!!.duration,
                              it.overlay.asset.metadata!!.duration
                          ),
                      ) ?: null
                  )
              )
          )
        } else {
          it
        }
      })
    } else {
      // Outside recording the overlays stay as they are.
      return state.copy(audioOverlays = state.audioOverlays)
    }
  }

  /**
   * Every change, known or not, passes through fillSilenceGaps, so the overlay track is recomputed
   * after each reduction.
   */
  override fun reduce(
    previousState: AudioRecordingFullViewState,
    changes: Any
  ): AudioRecordingFullViewState {
    // RangeState flips isPlaying and stores the seek targets; IntState(2) sets countDownRunning
    // and fills the countdown text with "2", while IntState(0) clears the flag; unmatched change
    // types leave the state unchanged.
    val currentState = when (changes) {
      is ErrorState -> previousState.copy(error = changes.error)
      is LongState ->
        updateOverlayDurations(previousState.copy(progress = changes.value))
      is ProjectSelected ->
        previousState.copy(
            project = changes.project,
            playbackInfo = changes.project.getOnlyARoleScenes().map {
              // Orientation defaults to LANDSCAPE when the project has none, and the sceneOverlay
              // of every clip is cleared.
              it.toClipSequence(changes.project.orientation ?: Orientation.LANDSCAPE, changes.project.logo)
            }.map {
              it.map { info ->
                info.copy(sceneOverlay = null)
              }
            }.flatten(),
            audioOverlays = changes.project.audioOverlays.map {
              // A load replaces the overlay list, so an in-progress entry gives way to the stored
              // overlays, all marked as not in progress.
              AudioOverlayModel(overlay = it, isRecordingInProgress = false)
            },
            aRolePlaybackInfo = changes.project.getOnlyARoleScenes().map {
                  // One clip per A-role scene: an image take or no take gives silence of the scene
                  // length, and any other take plays its file with the take's start and end.
                  it.selectedTake?.let { take ->
                    listOf(
                        if (it.selectedTake?.content?.type == AssetType.IMAGE) AudioClip(
                            null,
                            it.sceneDuration
                        )
                        else AudioClip(
                            take.content.localFile,
                            it.sceneDuration,
                            take.startAt,
                            take.endAtUS
                        )
                    )
                  } ?: listOf(AudioClip(null, it.sceneDuration))
                }.flatten()
        )
      is RangeState -> previousState.copy(
          progress = changes.endUs,
          isPlaying = !previousState.isPlaying,
          seekToUs = changes.startUs,
          seekToIndex = changes.flags
      )
      is IntState -> previousState.copy(
          countDownRunning = changes.value > 0, countDownTime =
          String.format(
              context.getString(R.string.scene_preview_countdown),
              changes.value.toString()
          )
      )
      is OptionalBooleanState -> previousState.copy(
          play = changes.value
      )
      is ToggleState -> previousState.copy(isPlaying = changes.isEnabled)
      is SignalState -> previousState.copy(isUserScrolling = changes.isFlag)
      is FlagState -> previousState.copy(seekChanged = changes.isFlag)
      is BooleanState -> previousState.copy(playbackCompleted = changes.value)
      is EmptyState -> previousState.copy()

      is AudioOverlayDeleted -> previousState.copy(
          audioOverlays = previousState.audioOverlays.filter {
            // Removes every overlay with the given id; an unknown id leaves the list as it is.
            it.overlay.id != changes.audioOverlayModel.overlay.id
          })

      is AudioOverlayLoaded -> previousState.copy(
          countDownRunning = false, isRecording = true,
          audioOverlays = previousState.audioOverlays + changes.audioOverlayModel
      )

      is AudioOverlayChanged -> previousState.copy(isRecording = false,
          audioOverlays = previousState.audioOverlays.map {
            // The incoming model replaces the entry with its id, and its duration is measured
            // again from the recorded file and rounded, so 4999.6 becomes 5000; null metadata
            // stays null.
            if (it.overlay.id == changes.audioOverlayModel.overlay.id) {
              changes.audioOverlayModel.copy(
                  overlay = changes.audioOverlayModel.overlay.copy(
                      asset = changes.audioOverlayModel.overlay.asset.copy(
                          metadata = changes.audioOverlayModel.overlay.asset.metadata?.copy(
                              duration = changes.audioOverlayModel.overlay.asset.localFile.getFileDuration(
                                  audio = true
                              ).roundToLong()
                          )
                      )
                  )
              )
            } else {
              it
            }
          }
      )

      is AudioOverlaySelected -> previousState.copy(
          audioOverlays = previousState.audioOverlays.map {
            // An id with no match leaves the list unchanged; the selected model is not appended.
            if (it.overlay.id == changes.audioOverlayModel.overlay.id) changes.audioOverlayModel
            else it
          })
      else -> previousState
    }

    return fillSilenceGaps(currentState)
  }


  /**
   * Builds twelve change streams from view events and hands them to connectStates; the recorder
   * subject streams hang off loadProject, so they run only once a project has been requested.
   */
  override fun initialize() {

    // onCreated is shared, so its upstream is subscribed once for all the streams built on
    // loadProject.
    intent(OnCreatedReference).share().also { publish ->
      val loadProject = publish.switchMap { first ->
            Observable.just(first).flatMap(LoadProjectWithFallback(first, this))

          }
      val dispatchProgressExtended =
            intent(ProgressUpdatesRef).switchMap(LongFlowStep())

      // Scroll events are dropped while playing, judged by the state at the time each event
      // arrives.
      val processScrollValues = intent(ScrollChangesReference).filter {
        !getState().isPlaying
      }.switchMap { first ->
        Observable.just(first).flatMap(SeekPipeline(first, this))
      }.flatMap {
        // After a seek result, playback is forced off. AuthEvent toggles isPlaying, so the extra
        // ToggleState(false) makes the end state paused either way.
        if (it is RangeState) {
          Observable.fromIterable(listOf(it, ToggleState(false)))
        } else {
          Observable.just(it)
        }
      }
      val scrollProject2 = intent(UserScrollingRef).switchMap(FlagFlowStepD())
      // deleteClicks start SubjectPipeline; its IntState and OptionalBooleanState results are
      // followed by play false and then null.
      val updateViewStateUseCase2 =
            intent(StartRecordingRef).switchMap { first ->
              Observable.just(first).flatMap(SubjectPipeline(first, this))
            }.flatMap(ExpandCancelState()).flatMap(ExpandNullState())
      val processColorAdjustments =
            intent(AudioOverlayDragRef).switchMap(SelectionFlowStep())
      // saveClicks go through AudioValueMapper and become AudioOverlaySelected or ErrorState.
      val saveData =
            intent(OnDeleteAudioOverlayReference).switchMap(AudioValueMapper())
      // retryClicks start the save chain; an EmptyState result also closes the screen once the
      // view is attached.
      val processAudioData = intent(SaveClickRef).share().switchMap { first ->
            Observable.just(first).flatMap(AudioUnitFlatMapper(first, this))
          }.flatMap(CloseOnRequestMapper(this, this))
      // Each project emission subscribes to intentSubjectOf again; a model from onStarted becomes
      // AudioOverlayLoaded, followed by play true and then null.
      val processImageData = loadProject.switchMap { intentSubjectOf }.switchMap { first ->
            Observable.just(first).flatMap(AudioSwitchFlatMapper(first, this))
          }.flatMap(ExpandSaveState()).flatMap(ExpandAssetState())
      // Each onSplit model runs through ResetSessionStep and becomes AudioOverlayChanged, followed
      // by play false and then null.
      val updateViewState2 = loadProject.switchMap { effectSubjectOf }.switchMap { first ->
            Observable.just(first).flatMap(LoadClipWithFallback(first, this))
          }.flatMap(ExpandRecordingState()).flatMap(ExpandDraftState())
      val channelData = intent(OnDragAudioOverlayReference).switchMap(ToggleFlowStep())
      // recordClicks pass through FlagFlowStep; a BooleanState result is reset to false 100 ms
      // later.
      val updateViewState = intent(OnCompletedReference).switchMap(FlagFlowStep())
            .flatMap(DelayedViewStateMapper(100))
      connectStates(
          loadProject,
          dispatchProgressExtended,
          processScrollValues,
          scrollProject2,
          updateViewStateUseCase2,
          processColorAdjustments,
          saveData,
          processAudioData,
          processImageData,
          updateViewState2,
          channelData,
          updateViewState
      )
    }
  }

  private val intentSubject: PublishSubject<Any> by lazy { PublishSubject.create<Any>() }
  private val effectSubject: PublishSubject<Any> by lazy { PublishSubject.create<Any>() }

}

/**
 * The flat mapper to inject in flatMap to call from upstream to handle the appropriate stream
 *
 * @param value is the object passed in from the event stream, of an appropriate action type
 */
internal class AudioValueMapper : Function<Any, ObservableSource<*>> {
    /**
     * Errors from StateJustObservable, or a result that is not an AudioOverlayModel, become
     * ErrorState, so saveData keeps running.
     */
    @Throws(Exception::class)
    override fun apply(
        value: Any
    ): ObservableSource<*> {
        return Observable.just(value)
            .flatMap(Function<Any, ObservableSource<*>> { it ->
                return@Function Observable.just(value)
                    .flatMap(
                        StateJustObservable()
                    )
                    .map(Function<Any, Any> {
                        return@Function AudioOverlaySelected(it as AudioOverlayModel)
                    })
                    .onErrorReturn(Function<Throwable, Any> { it: Throwable ->
                        value as AudioOverlayModel
                        return@Function ErrorState(
                            it
                        )
                    })
            })
    }

}

internal class AudioUnitFlatMapper(
    val value: Any,
    val store: ProjectEditorStore
) : Function<Any, ObservableSource<*>> {
    @Throws(Exception::class)
    override fun apply(it: Any): ObservableSource<*> {
        // A save click yields nothing while recording, an EmptyState for each item of the project
        // fetch, or ErrorState on failure.
        return Observable.just(value)
            .flatMap(AudioUnitFilterMapper(store)) // Logic is handled here
            .map(AudioUnitToStateMapper())
            .onErrorReturn(AudioUnitErrorMapper(value))
    }

    private class AudioUnitFilterMapper(val store: ProjectEditorStore) : Function<Any, ObservableSource<*>> {
        @Throws(Exception::class)
        override fun apply(value: Any): ObservableSource<*> {
            // The click stream is expected to emit Unit.
            value as Unit
            return Observable.just(Unit)
                .filter(ProjectEditorStore.NotRecordingPredicate(store))
                .flatMap(ProjectEditorStore.UpdateDurationsChain(store))
        }
    }

    private class AudioUnitToStateMapper : Function<Any, Any> {
        @Throws(Exception::class)
        override fun apply(value: Any): Any {
            value as Unit
            // This EmptyState is what CloseOnRequestMapper waits for before closing.
            return EmptyState()
        }
    }

    private class AudioUnitErrorMapper(val value: Any) : Function<Any, Any> {
        @Throws(Exception::class)
        override fun apply(throwable: Any): Any {
            value as Unit
            return ErrorState(throwable as Throwable)
        }
    }
}

internal class AudioSwitchFlatMapper(
    val value: Any,
    val store: ProjectEditorStore
) : Function<Any, ObservableSource<*>> {
    @Throws(Exception::class)
    override fun apply(it: Any): ObservableSource<*> {
        // The model from onStarted is resumed through FinishRecordingMapper and reported as
        // AudioOverlayLoaded, or as ErrorState if that step fails.
        return Observable.just(value)
            .flatMap(AudioSwitchMapper(store)) // Logic is handled here
            .map(AudioSwitchStateMapper())
            .onErrorReturn(AudioSwitchErrorMapper(value))
    }

    private class AudioSwitchMapper(val store: ProjectEditorStore) : Function<Any, ObservableSource<*>> {
        @Throws(Exception::class)
        override fun apply(value: Any): ObservableSource<*> {
            // switchMap over a single model only ever has one inner stream.
            return Observable.just(value as AudioOverlayModel)
                .switchMap(ProjectEditorStore.FinishRecordingMapper(store))
        }
    }

    private class AudioSwitchStateMapper : Function<Any, Any> {
        @Throws(Exception::class)
        override fun apply(value: Any): Any {
            // AudioOverlayLoaded makes reduce append the model, set isRecording and stop the
            // countdown.
            return AudioOverlayLoaded(value as AudioOverlayModel)
        }
    }

    private class AudioSwitchErrorMapper(val value: Any) : Function<Any, Any> {
        @Throws(Exception::class)
        override fun apply(throwable: Any): Any {
            value as AudioOverlayModel
            return ErrorState(throwable as Throwable)
        }
    }
}

/**
 * Each of these objects forwards to one AudioRecordingView member, so it can be passed as an (AudioRecordingView) ->
 * Observable value.
 */
internal object OnCompletedReference : (AudioRecordingView) -> Observable<*> {
    /**
     * recordClicks, the source of updateViewState.
     */
    override fun invoke(value: AudioRecordingView): Observable<*> {
        return value
            .recordClicks()
    }
}

internal object OnCreatedReference : (AudioRecordingView) -> Observable<*> {
    /**
     * onCreated, whose item is the project id read by ProjectByIdFlatMapper.
     */
    override fun invoke(value: AudioRecordingView): Observable<*> {
        return value
            .onCreated()
    }
}

internal object OnDeleteAudioOverlayReference : (AudioRecordingView) -> Observable<*> {
    /**
     * saveClicks, the source of saveData.
     */
    override fun invoke(value: AudioRecordingView): Observable<*> {
        return value
            .saveClicks()
    }
}

internal object OnDragAudioOverlayReference : (AudioRecordingView) -> Observable<*> {
    /**
     * shareClicks, handled by ToggleFlowStep in channelData.
     */
    override fun invoke(value: AudioRecordingView): Observable<*> {
        return value
            .shareClicks()
    }
}

internal object IsPlayingReference : (AudioRecordingView) -> Observable<*> {
    /**
     * playClicks, the same stream that ProgressUpdatesRef selects.
     */
    override fun invoke(value: AudioRecordingView): Observable<*> {
        return value
            .playClicks()
    }
}

