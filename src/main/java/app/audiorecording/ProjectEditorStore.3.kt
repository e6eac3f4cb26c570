package app.audiorecording

import android.content.Context
import app.glrender.AudioClip
import app.injection.R
import app.media.MediaUtils2
import app.navigation.ProjectActions
import app.project.ProjectClient
import app.project.data.ProjectRepository
import app.recorder.MicrophoneRecorder
import app.rx.bindings.toClipSequence
import app.rx2.BaseMviPresenter
import app.timeline.model.AudioOverlayModel
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.entity.common.Orientation
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlin.math.roundToLong

class AudioRecordingViewModel2(
  private val projectRepository: ProjectRepository,
  private val navigator: ProjectActions,
  private val collaborationServiceProvider: ProjectClient,
  private val context: Context
) :
  BaseMviPresenter<AudioOverlayEvent, AudioRecordingFullViewState>() {

  /**
   * Rebuilds the overlay audio track as one ordered list covering the whole A-role timeline, with
   * null-file clips as silence between overlays. For example, total 10000, one overlay at 2000
   * lasting 3000 gives silence 2000, the clip for 3000, then silence 5000.
   */
  private fun fillSilenceGaps(state: AudioRecordingFullViewState): AudioRecordingFullViewState {
    val project = state.project ?: return state
    // Overlays still being recorded are left out, because their file and duration are not final
    // yet.
    val overlays =
          state.audioOverlays.filter { !it.isRecordingInProgress() }.map { it.overlay }
    val allOverlays = state.audioOverlays.map { it.overlay }
    // The disabled check runs against every overlay, including ones being recorded, so a recording
    // can disable another overlay.
    val sortedOverlays =
          overlays.filter { !it.isDisabled(allOverlays) }.sortedWith(
              compareBy { it.startAt }
          )

    val scenes = project.onlyARoleScenes
          .filter {
            it.hasTakeOrOverlay()
          }
    // Only scenes that have a take or an overlay count towards the length, so trailing silence
    // stops at the last such scene.
    val totalDuration = scenes.sumOf { it.sceneDuration }
    var runningAt = 0L
    val finalList = mutableListOf<AudioClip>()
    sortedOverlays.forEach { model ->
      if (runningAt < model.startAt) {
        finalList += AudioClip(null, model.startAt - runningAt)
      }
      // Throws if an included overlay has no metadata.
      finalList += AudioClip(model.asset.localFile, model.asset.metadata!!.duration)
      runningAt = model.startAt + model.asset.metadata!!.duration
    }
    if (runningAt < totalDuration) {
      finalList += AudioClip(null, totalDuration - runningAt)
    }

    return state.copy(audioOverlayPlaybackInfo = finalList)
  }

  override fun createDefaultState() = AudioRecordingFullViewState()

  /**
   * While recording, the active overlay's duration follows playback progress, so the timeline
   * shows it growing. For example, startAt 1000, progress 4000 and duration 2000 give 3000.
   */
  private fun updateOverlayDurations(state: AudioRecordingFullViewState): AudioRecordingFullViewState {
    if (state.isRecording) {
      // update duration till position where recording is
      return state.copy(audioOverlays = state.audioOverlays.map {
        if (it.isRecordingInProgress()) {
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
      return state.copy(audioOverlays = state.audioOverlays)
    }
  }

  override fun reduce(
    previousState: AudioRecordingFullViewState,
    changes: AudioOverlayEvent
  ): AudioRecordingFullViewState {
    // Every event goes through fillSilenceGaps below, so the overlay playback list is rebuilt
    // after any state change.
    val currentState = when (changes) {
      is StateValueChange -> previousState.copy(currentValue = changes.value)
      is ProjectNavDirections ->
        updateOverlayDurations(previousState.copy(progress = changes.progress))
      is FixedLengthChanged ->
        previousState.copy(
            project = changes.project,
            playbackInfo = changes.project.onlyARoleScenes.map {
              // Falls back to landscape when the project has no orientation.
              it.toClipSequence(changes.project.orientation ?: Orientation.LANDSCAPE, changes.project.logo)
            }.map {
              it.map { info ->
                info.copy(clip = null)
              }
            }.flatten(),
            audioOverlays = changes.project.audioOverlays.map {
              AudioOverlayModel(overlay = it, isDraggingInProgress = false)
            },
            aRolePlaybackInfo = changes.project.onlyARoleScenes.map {
                  // Yields exactly one clip per scene. Image takes and scenes with no selected
                  // take become silence for the scene duration, which keeps the A-role audio
                  // aligned with the scenes.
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
      is AuthEvent -> previousState.copy(
          progress = changes.endUs,
          isPlaying = !previousState.isPlaying,
          countDownTime = changes.startUs,
          flags = changes.flags
      )
      is ErrorChange2 -> previousState.copy(
          countDownRunning = changes.count > 0, countDownText =
          String.format(
              context.getString(R.string.scene_preview_countdown),
              changes.count.toString()
          )
      )
      is OptionalBooleanState -> previousState.copy(
          playbackCompleted = changes.value
      )
      is CameraController -> previousState.copy(isPlaying = changes.enabled)
      is CameraSceneState -> previousState.copy(isUserScrolling = changes.flag)
      is ErrorChange -> previousState.copy(isSeekChanged = changes.play)
      is AuthViewState -> previousState.copy(isFlagSet = changes.flag)
      is CameraDataEvent -> previousState.copy()

      is ErrorResult -> previousState.copy(
          audioOverlays = previousState.audioOverlays.filter {
            it.overlay.id != changes.model.overlay.id
          })

      is MainTabAction -> previousState.copy(
          countDownRunning = false, isRecording = true,
          audioOverlays = previousState.audioOverlays + changes.model
      )

      is ImportMediaEvent -> previousState.copy(isRecording = false,
          audioOverlays = previousState.audioOverlays.map {
            if (it.overlay.id == changes.model.overlay.id) {
              // When recording stops, the stored duration is replaced with the length measured
              // from the recorded file and rounded to a whole number.
              changes.model.copy(
                  overlay = changes.model.overlay.copy(
                      asset = changes.model.overlay.asset.copy(
                          metadata = changes.model.overlay.asset.metadata?.copy(
                              duration = MediaUtils2.getFileDuration(
                                  changes.model.overlay.asset.localFile, echo = true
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

      is AssetResult -> previousState.copy(
          audioOverlays = previousState.audioOverlays.map {
            if (it.overlay.id == changes.model.overlay.id) changes.model
            else it
          })
    }

    return fillSilenceGaps(currentState)
  }

  var editSession: MicrophoneRecorder? = null

  override fun initialize() {

    // Shared so that the project load and both effect pipelines use one subscription to the
    // creation intent.
    intent(OnCreatedReference).share().also { publish ->
      val loadProject = publish.switchMap { first ->
            Observable.just(first).flatMap(LoadProjectWithFallback(first, this))

          }
      val dispatchProgressExtended =
            intent(ProgressUpdatesRef).switchMap(LongFlowStep())

      // Scroll input is ignored while playing.
      val processScrollValues = intent(ScrollChangesReference).filter {
        !state.isPlaying
      }.switchMap { first ->
        Observable.just(first).flatMap(SeekPipeline(first, this))
      }.flatMap {
        // After a seek result, playback is forced off. AuthEvent toggles isPlaying, so the extra
        // CameraController(false) makes the end state paused either way.
        if (it is AuthEvent) {
          Observable.fromIterable(listOf(it, CameraController(false)))
        } else {
          Observable.just(it)
        }
      }
      val scrollProject2 = intent(UserScrollingRef).switchMap(FlagFlowStepD())
      val updateViewStateUseCase2 =
            intent(StartRecordingRef).switchMap { first ->
              Observable.just(first).flatMap(SubjectPipeline(first, this))
            }.flatMap(ExpandCancelState()).flatMap(ExpandNullState())
      val processColorAdjustments =
            intent(AudioOverlayDragRef).switchMap(SelectionFlowStep())
      val saveData =
            intent(OnDeleteAudioOverlayReference).switchMap(AudioValueMapper())
      val processAudioData = intent(SaveClickRef).share().switchMap { first ->
            Observable.just(first).flatMap(AudioUnitFlatMapper(first, this))
          }.flatMap(ObserveEventsMapper(this, this))
      // These subjects are only observed once a project has loaded. Since they are
      // PublishSubjects, anything emitted before that is lost, and each new load restarts the
      // subscription.
      val processImageData = loadProject.switchMap { intentSubject }.switchMap { first ->
            Observable.just(first).flatMap(AudioSwitchFlatMapper(first, this))
          }.flatMap(ExpandSaveState()).flatMap(ExpandAssetState())
      val updateViewState2 = loadProject.switchMap { effectSubject }.switchMap { first ->
            Observable.just(first).flatMap(LoadClipWithFallback(first, this))
          }.flatMap(ExpandRecordingState()).flatMap(ExpandDraftState())
      val channelData = intent(OnDragAudioOverlayReference).switchMap(ToggleFlowStep())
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
