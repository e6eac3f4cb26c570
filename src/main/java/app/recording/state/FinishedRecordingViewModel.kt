/*
 * Turns the three buttons of a finished-recording screen (save, retry, preview) into state changes
 * and navigation. Each button's click stream is mapped to FinishedRecordingData and run through
 * its own chain, which emits RecordingState changes. Side effects such as navigation run in
 * separate subscriptions held in viewDisposables, and those for save and preview first wait for
 * attachedSubject to emit true. connectStates merges the three chains, and reduce folds each
 * change into FinishedRecordingDialogFullViewState, where only errors and the start of a save
 * alter fields.
 */
package app.recording.state

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcelable
import androidx.core.content.FileProvider
import app.files.FileUtils
import app.injection.AppResources
import app.media.MediaUtils2
import app.navigation.ProjectActions
import app.project.ProjectClient
import app.rx2.BaseMviPresenter
import app.rx2.EmptyErrorConsumer
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import app.scene.SceneRepository2
import blog.selmetec.android.features.main.projects.camera.finishedrecording.FinishedRecordingData
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.asset.AssetMetadata
import blog.selmetec.data.database.dao.asset.AssetStatus
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.database.dao.asset.UrlType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.UUID

/**
 * Saving a recording adds an asset to a scene through sceneRepository and then shows or hides the
 * project through collaborationServiceProvider; context is used only to build a content URI for
 * preview.
 */
class FinishedRecordingViewModel(
  private val sceneRepository: SceneRepository2,
  private val navigator: ProjectActions,
  private val collaborationServiceProvider: ProjectClient,
  private val context: Context
) : BaseMviPresenter<FinishedRecordingView, FinishedRecordingDialogFullViewState, Any>(true) {

  /**
   * Each chain uses switchMap on its clicks, so a new click on the same button drops the inner
   * work still running from the previous click.
   */
  @SuppressLint("CheckResult")
  override fun initialize() {

    // Save Record.

    val saveRecord = intent(SaveSelector).map { it as FinishedRecordingData }.switchMap { getData ->
      Observable.just(getData)
        .flatMap { getData2 ->
          Observable.just(getData2).flatMap { data ->
            val assetId = UUID.randomUUID()
            // The asset describes a file already on the device, so download is marked completed at
            // 100.0 and upload has not started; duration is the file's duration from MediaUtils2
            // converted with toLong.
            val asset = Asset(
              id = assetId,
              type = AssetType.VIDEO,
              status = AssetStatus.ACTIVE,
              downloadStatusType = SyncStatusType.COMPLETED,
              uploadStatusType = SyncStatusType.NONE,
              downloadProgress = 100.0,
              uploadProgress = 0.0,
              localPath = data.outputFile.absolutePath,
              remoteUrl = null,
              urlType = UrlType.URL,
              metadata = AssetMetadata(
                id = UUID.randomUUID(),
                duration = with(MediaUtils2) { data.outputFile.getFileDuration() }.toLong()
              ),
              uploadRequests = listOf(),
              lastModifiedDate = null
            )
            // Consent decides which call is made: without consent the file is added as a take and
            // the project is hidden, and with consent it is added as a consent and shown. In both
            // cases only the first emission of the project call is kept.
            val assetCapture = if (!data.consent) {
              sceneRepository.addTake(data.sceneId, asset)
                .flatMap {
                  (collaborationServiceProvider.hideProject(data.sceneId) as Observable<*>)
                    .firstOrError()
                }
            } else {
              sceneRepository.addConsent(data.sceneId, asset)
                .flatMap {
                  (collaborationServiceProvider.showProject(data.sceneId) as Observable<*>)
                    .firstOrError()
                }
            }
            // The repository result is dropped and the input data is passed on, so the next step
            // can read consent and faceDetected.
            assetCapture.toObservable()
              .map {
                data
              }
          }.map { data ->
            return@map if (!data.consent && data.faceDetected) {
              // Only a non-consent recording with a detected face goes on to face detection:
              // consent=false and faceDetected=true gives SceneIdState, and every other pair gives
              // Dismissed.
              SceneIdState(data.sceneId)
            } else {
              Dismissed
            }
          }.onErrorReturn { data ->
            ErrorChange(data)
          }.startWithItem(
            AddApproversChange
          )
        }
    }

    // The two flatMaps pass every change on unchanged and only add navigation as a side effect, so
    // AddApproversChange and ErrorChange still reach the reducer.
    val saveResult = saveRecord.flatMap { sceneId ->
      if (sceneId is Dismissed) {
        // When viewDisposables is null, the safe call skips its argument, so nothing is subscribed
        // and no navigation happens.
        viewDisposables?.add(
          Observable.just(sceneId)
            .flatMap { value ->
              attachedSubject.filter(IsTruePredicate)
                .firstElement().map {
                  value
                }.toObservable()
            }
            .observeOn(
              AndroidSchedulers.mainThread()
            )
            .subscribe(
              {
                // The navigation waits for the first true value from attachedSubject, so it runs
                // on the main thread once a view is attached, not while the screen is detached.
                navigator.showStep(AppResources.ViewIds.recordingSavedDestination)
              },
              ErrorLoggingConsumer
            )
        )
      }
      return@flatMap Observable.just(sceneId)
    }.flatMap { sceneId ->
      if (sceneId is SceneIdState) {
        viewDisposables?.add(
          Observable.just(sceneId)
            .flatMap { value ->
              attachedSubject.filter(IsTruePredicate)
                .firstElement().map {
                  value
                }.toObservable()
            }
            .observeOn(
              AndroidSchedulers.mainThread()
            )
            .subscribe(
              {
                // Passes the scene id from SceneIdState as the argument of the face-detection
                // action.
                navigator.state.navigate ( EvvoDexDirections.faceDetectionAction ( it.sceneId ) )
              },
              ErrorLoggingConsumer
            )
        )
      }
      return@flatMap Observable.just(sceneId)
    }

    // Retry Recording.

    val retryRecord = intent(RetrySelector).map { it as FinishedRecordingData }.switchMap { data ->
      Observable.just(data).flatMap { data2 ->
        Observable.just(data)
          .flatMap { data3 ->
            Observable.fromCallable {
              // A failed check throws inside fromCallable and becomes ErrorChange; a passing check
              // becomes Dismissed.
              FileUtils.checkVideoFile(
                data3.outputFile
              )
            }.map<RecordingState> {
              Dismissed
            }.onErrorReturn { data4 ->
              ErrorChange(data4)
            }
          }
      }

    }.flatMap { result ->
      if (result is Dismissed) {
        // Unlike save and preview, retry does not wait for attachedSubject; it only moves to the
        // main thread, and its errors go to EmptyErrorConsumer.
        viewDisposables?.add(
          Observable.just(result)
            .observeOn(
              AndroidSchedulers.mainThread()
            )
            .subscribe({
              // The result is pushed to resultSubject before the navigator is stopped, so anything
              // listening gets it first.
              resultSubject.onNext(Unit)
              navigator.onStop()
            },
              EmptyErrorConsumer
            )
        )
      }
      return@flatMap Observable.just(result)
    }

    // Preview Recording.

    val showPreviousRecord =
      (intent(PreviewSelector).map { it as FinishedRecordingData }.switchMap { data ->
        Observable.just(data).flatMap { data2 ->
          Observable.just(data)
            .flatMap { data3 ->
              Observable.just(
                data3
              )
            }.map<RecordingState> { streamData -> FileState(file = streamData.outputFile) }
            .onErrorReturn { data4 ->
              ErrorChange(data4)
            }
        }
      }.flatMap { result ->
        if (result is FileState) {
          // A FileState means the file is ready to open; it waits for attachment like the save
          // navigation does.
          viewDisposables?.add(
            Observable.just(result)
              .flatMap { value ->
                attachedSubject.filter(IsTruePredicate)
                  .firstElement().map {
                    value
                  }.toObservable()
              }
              .observeOn(
                AndroidSchedulers.mainThread()
              )
              .subscribe({
                val FileState = it as FileState
                // The FileProvider authority is the package name, so the app must declare a
                // provider with that authority. Any exception from getUriForFile or openUri goes
                // to ErrorLoggingConsumer, not to the view state.
                navigator.openUri(
                  FileProvider.getUriForFile(
                    context,
                    context.packageName,
                    FileState.file
                  )
                )
              },
                ErrorLoggingConsumer
              )
          )
        }
        return@flatMap Observable.just(result)
      })

    // The merged changes from all three chains are handed to reduce.
    connectStates(
      showPreviousRecord, retryRecord, saveResult
    )
  }

  /**
   * Adapts the view's save click stream to the function type that intent expects; RetrySelector
   * and PreviewSelector do the same for retry and preview clicks.
   */
  private object SaveSelector : (FinishedRecordingView) -> Observable<out Any> {
    fun selectSave(recordingState : FinishedRecordingView): Observable<out Any> {
      return recordingState.saveClicks()
    }
    override fun invoke(state: FinishedRecordingView): Observable<out Any> {
      return selectSave(state)
    }
  }

  private object RetrySelector : (FinishedRecordingView) -> Observable<out Any> {
    fun selectRetry(recordingState : FinishedRecordingView): Observable<out Any> {
      return recordingState.retryClicks()
    }
    override fun invoke(state : FinishedRecordingView): Observable<out Any> {
      return selectRetry(state)
    }
  }

  private object PreviewSelector : (FinishedRecordingView) -> Observable<out Any> {
    fun selectPreview(recordingState : FinishedRecordingView): Observable<out Any> {
      return recordingState.previewClicks()
    }
    override fun invoke(state: FinishedRecordingView): Observable<out Any> {
      return selectPreview(state)
    }
  }

  /**
   * Every chain emits RecordingState values, so this cast holds for them; any other type of change
   * would throw ClassCastException here.
   */
  override fun reduce(previousState: FinishedRecordingDialogFullViewState, changes: Any): FinishedRecordingDialogFullViewState {
    return reduceState(previousState, changes as RecordingState)
  }

  override fun createDefaultState(): FinishedRecordingDialogFullViewState {
    return FinishedRecordingDialogFullViewState()
  }

  /**
   * The when is exhaustive over RecordingState. ErrorChange stores the error and turns save back
   * on.
   */
  protected fun reduceState(previousState: FinishedRecordingDialogFullViewState, changes: RecordingState): FinishedRecordingDialogFullViewState {
    return when(changes) {
      is FileState -> previousState.copy()
      is ErrorChange -> previousState.copy(error = changes.error, saveEnabled = true)
      is SceneIdState -> previousState.copy()
      // This change is emitted before the save work starts, so save is disabled while it runs. An
      // error turns it back on.
      AddApproversChange -> previousState.copy(saveEnabled = false)
      // FileState, SceneIdState and Dismissed return a copy with the same values; their effect is
      // the navigation set up in initialize.
      Dismissed -> previousState.copy()
    }


  }
}
