package app.camera3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.camera.CameraFactory
import app.camera.CustomCamera
import app.injection.StringIds2
import app.navigation.ProjectActions
import app.project.data.ProjectRepository
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import app.scene.SceneRepository2
import blog.selmetec.android.features.main.projects.camera.CameraData
import blog.selmetec.data.entity.common.Orientation
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.subjects.PublishSubject

class CameraSceneViewModel(
        private val cameraFactory: CameraFactory,
        private val navigator: ProjectActions,
        private val sceneRepository: SceneRepository2,
        private val context: Context,
        private val picasso: Picasso,
        private val fragmentResult: PublishSubject<Any>,
        private val projectRepository: ProjectRepository

): BaseMviPresenter<CameraFullViewState, SceneEventBase>() {

    override fun reduce(state: CameraFullViewState, action: SceneEventBase): CameraFullViewState {
        return reduceState(state, action)
    }

    override fun createDefaultState(): CameraFullViewState {
        return CameraFullViewState()
    }

    override fun initialize() {

        // Shared so the resume-driven streams below subscribe to one upstream instead of each
        // re-subscribing the intent.
        val resumed = intent(ResumedStateRef.instance)
                .share()

        // take(1) loads camera data only on the first resume. Later resumes don't reload it.
        val cameraDataActions = resumed.take(1)
                .switchMap { resumeEvent ->
                    Observable.just(resumeEvent)
                            .flatMap(CameraDataFlow(resumeEvent, this, this))
                }

        val projectNameActions = resumed.take(1)
                .switchMap { resumeEvent ->
                    Observable.just(resumeEvent)
                            .flatMap(ProjectNameFlow(resumeEvent, this, this))
                }

        val orientationChanged = intent(OnOrientationChangedReference.instance)
                .switchMap(ValueFlow())

        // switchMap drops the work started by the previous resume when a new resume arrives.
        val exposureSectionActions = resumed.switchMap { resumeEvent ->
            Observable.just(resumeEvent)
                    .flatMap(ExposureFlow(resumeEvent, this))
        }

        val capturePendingActions = resumed.switchMap { resumeEvent ->
            Observable.just(resumeEvent)
                    .flatMap(EndFlow(resumeEvent, this))
        }

        val captureClickActions = resumed.switchMap { resumeEvent ->
            Observable.just(resumeEvent)
                    .flatMap(CaptureChain(resumeEvent, this))
        }

        val captureResumedActions = resumed.switchMap { resumeEvent ->
                                        Observable.just(resumeEvent)
                                        .flatMap(ProcessWithFallback(resumeEvent, this))
                                    }

        val pauseActions = intent(PausedStateRef.instance)
                .switchMap {
                    Observable.just(it)
                            .flatMap(SafeCaptureCall(it, this))
                }

        val cameraSwitchFlow = intent(SwitchCameraRef.instance)
                .switchMap {
                    Observable.just(it)
                            .flatMap(SafeZoomCall(it, this))
                }

        val importMediaClickIntent = intent(ToggleExposureRef.instance)
                .switchMap(ImportMediaFlowHandler())


        val captureModeFlow = intent(ToggleZoomReference.instance)
                .switchMap(OrientationFlowHandler())

        val exitActions = intent(CloseClickRef.instance)
                .switchMap(RelayValue())
                .flatMap {
                    // Only Idle schedules the stop. It waits for the first true from
                    // attachedSubject, so navigation never runs while detached. The call to add is
                    // skipped entirely when viewDisposables is null, so nothing is subscribed
                    // then. The value is passed on either way.
                    if (it is Idle) {
                        viewDisposables?.add(Observable.just(it).flatMap {
                            attachedSubject.filter(IsTruePredicate).firstElement().map { _ -> it }.toObservable()
                        }.observeOn(AndroidSchedulers.mainThread())
                                .subscribe(Consumer { navigator.onStop() }, ErrorLoggingConsumer))
                    }
                    Observable.just(it)
                }

        val virtualBackgroundAction = intent(ToggleHintRef.instance)
                .switchMap(ReplayValue())
                .flatMap(CaptureEventRouter(this, this))

        val zoomActions = intent(ZoomChangedRef.instance)
                .switchMap {
                    Observable.just(it)
                        .flatMap(CaptureStep(it, this))
                }
                .flatMap(ZoomEventRouter(this, this))

        val exposureActions = intent(ExposureChangedRef.instance)
                .switchMap {
                    Observable.just(it)
                        .flatMap(SelectIndexStep(it, this))
                }
                .flatMap(ExposureEventRouter(this, this))

        val virtualScenesActions = intent(VirtualBackgroundClickRef.instance)
                .switchMap { virtualBackgroundEvent ->
                    Observable.just(virtualBackgroundEvent)
                            .flatMap(SceneRequestStep(virtualBackgroundEvent, this))
                }
                .flatMap(BackgroundEventRouter(this, this))

        val downloadAndRenderVirtualBackground =
                intent(VirtualBackgroundSelectedRef.instance)
                        .mergeWith(resumed.take(1).map(IgnoreCameraDataConsumer.instance))
                .switchMap { attachedBackground ->
                    Observable.just(attachedBackground)
                            .flatMap(SceneLoadStep(attachedBackground, this))
                }
                .flatMap(VirtualBackgroundMapper(this, this))

        val resetZoomActions = intent(RecordClickRef.instance)
                .switchMap { recorderActionValue ->
                    Observable.just(recorderActionValue)
                            .flatMap(ResetCameraStep(recorderActionValue, this))
                }

        val resetExposureActions = intent(ResetClickRef.instance)
                .switchMap { resetExposureValue ->
                    Observable.just(resetExposureValue)
                            .flatMap(SceneSaveFlow(resetExposureValue, this, this))
                }

        val recorderActions =
                resumed.switchMap { resumeEvent ->
                    Observable.just(resumeEvent)
                            .flatMap(CaptureFlow(resumeEvent, this, this))
                }
                        .flatMap(FinishedRecordingHandler(this, this))

        val importActions =
                intent(OnImportMediaReference.instance)
                        .switchMap { importAction ->
                            Observable.just(importAction)
                                    .flatMap(ImportFlow(importAction, this))
                        }
                        .flatMap(ImportMediaHandler(this, this))

        connectStates(
                cameraDataActions,
                orientationChanged,
                exposureSectionActions,
                capturePendingActions,
                captureClickActions,
                captureResumedActions,
                pauseActions,
                cameraSwitchFlow,
                importMediaClickIntent,
                captureModeFlow,
                exitActions,
                virtualBackgroundAction,
                zoomActions,
                exposureActions,
                virtualScenesActions,
                downloadAndRenderVirtualBackground,
                resetZoomActions,
                resetExposureActions,
                recorderActions,
                importActions,
                projectNameActions
        )
    }

    // True when the device orientation in degrees (-1 if unknown) fits the scene orientation
    private fun isOrientationValid(degrees: Int, orientation: Orientation?): Boolean {
        if (degrees != -1) {
            // Returns false when the degrees fall outside the range allowed for the scene
            // orientation; -1 is always treated as valid. LANDSCAPE is valid only above 225 except
            // exactly 305, so 270 and 350 pass and 90 and 305 fail. Any other or null orientation
            // is valid only below 45 or above 305, so 0 and 330 pass and 180 fails.
            if ((orientation != Orientation.LANDSCAPE || degrees <= 225 || degrees >= 305) &&
                    (orientation == Orientation.LANDSCAPE || degrees >= 45) && degrees <= 305) {
                return false
            }
        }
        return true
    }

    // Maps the device orientation in degrees to a view rotation for the scene orientation
    private fun rotationFor(degrees: Int, orientation: Orientation?): Int {
        // For LANDSCAPE: up to 45 or above 305 gives 270, 46..135 gives 180, 226..305 gives 0, and
        // 136..225 falls through to 90. So 0 gives 270 and 200 gives 90.
        if (orientation == Orientation.LANDSCAPE) {
            if (degrees <= 45 || degrees > 305) {
                return 270
            }
            if (degrees <= 135) {
                return 180
            }
            if (degrees > 225) {
                return 0
            }
        } else if (!(degrees in 225 until 305)) {
            if (degrees <= 135) {
                return 270
            }
            if (degrees <= 225) {
                return 180
            }
            return 0
        }
        return 90
    }

    protected fun reduceState(previousState: CameraFullViewState, changes: SceneEventBase): CameraFullViewState {
        return when (changes) {
            is Error -> {
                previousState.copy(error = changes.throwable)
            }

            is CameraDataState -> {
                val recordVideo = changes.cameraData.recordVideo
                val orientation = changes.cameraData.orientation
                val recordAudio = changes.cameraData.recordAudio
                val sceneId = changes.cameraData.sceneId
                val virtualBackgroundEnabled = changes.cameraData.virtualBackgroundEnabled
                val maxDuration = changes.cameraData.maxDuration
                val asset = changes.cameraData.asset
                val format = context.getString(StringIds2.zoomFormat)
                // String.format uses the default locale, so the decimal separator follows the
                // device settings. zoomLevel is not touched here.
                val zoomText = String.format(format, 1.0f)
                previousState.copy(
                        sceneId = sceneId,
                        recordVideo = recordVideo,
                        asset = asset,
                        orientation = orientation,
                        recordAudio = recordAudio,
                        zoomText = zoomText,
                        virtualBackgroundEnabled = virtualBackgroundEnabled,
                        maxDuration = maxDuration
                )
            }

            is Position -> {
                val orientationValid = isOrientationValid(changes.degrees, previousState.orientation)
                previousState.copy(
                        rotation = rotationFor(changes.degrees, previousState.orientation),
                        orientationValid = orientationValid
                )
            }

            is Toggle -> {
                // Other fields are kept, so an error or progress set earlier survives a capture
                // toggle.
                previousState.copy(capturing = changes.enabled)
            }

            is MainTabAction -> {
                // Clears both flags so a later Done is needed before the state reads as done
                // again.
                previousState.copy(capturing = false, done = false)
            }

            Done -> {
                previousState.copy(done = true)
            }

            is Timed -> {
                previousState.copy(recordingTime = changes.time)
            }

            Idle -> {
                // Returns an equal state, so these events change nothing the view reads.
                previousState.copy()
            }

            Pending -> {
                // These three events toggle a visibility flag, so a repeated event flips it back.
                previousState.copy(exposureVisible = !previousState.exposureVisible)
            }

            Ready -> {
                previousState.copy(zoomVisible = !previousState.zoomVisible)
            }

            Cancelled -> {
                previousState.copy(hintVisible = !previousState.hintVisible)
            }

            is Progress -> {
                previousState.copy(progress = changes.progress)
            }

            is ZoomLevelState -> {
                val zoomLevel = changes.level
                previousState.copy(zoomText = changes.text, zoomLevel = zoomLevel)
            }

            is SceneSelection -> {
                previousState.copy()
            }

            is SceneEvent -> {
                previousState.copy(scene = changes.scene)
            }

            is ImportMediaEvent -> {
                previousState.copy()
            }

            is ConsentTextState -> {
                previousState.copy(consentText = changes.text)
            }
        }
    }

    private lateinit var customCamera: CustomCamera

    /**
     * Held in a field because Picasso keeps only a weak reference to a Target, so a local one
     * could be collected before the load finishes.
     */
    private val picassoTarget: Target = object : Target {
        override fun b(drawable: Drawable?) {

        }

        override fun a(drawable: Drawable?) {
        }

        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            // customCamera is lateinit. Reading it before assignment throws
            // UninitializedPropertyAccessException.
            val graphicOverlay = customCamera.getGraphicOverlay()
            if (graphicOverlay != null) {
                // Passes an immutable ARGB_8888 copy, or null when Picasso delivers a null bitmap.
                graphicOverlay.setVirtualBackground(bitmap?.copy(Bitmap.Config.ARGB_8888, false))
            }
        }
    }

    class CameraDataToLoadFunction(private val presenter: CameraSceneViewModel): Function<Any, ObservableSource<out Any>> {
        override fun apply(it: Any): ObservableSource<out Any> {
            // The cast throws ClassCastException for anything that is not CameraData. The value is
            // otherwise unused.
            val it = it as CameraData
            // fromCallable defers StartCameraTask until subscription and runs it once per
            // subscriber.
            return Observable.fromCallable(StartCameraTask(presenter))
        }
    }

    class UnitToActionFunction : Function<Any, Any> {
        override fun apply(it: Any): Any {
            // Any non-Unit input throws here. Unit always maps to Idle.
            val it = it as Unit
            return Idle
        }
    }

    class ThrowableToErrorFunction(private val cameraData: Any) : Function<Throwable, Any> {
        override fun apply(it: Throwable): Any {
            // The cast throws if the captured value is not CameraData. Every Throwable becomes an
            // Error event, which reduceState stores.
            val cameraData = cameraData as CameraData
            return Error(it)
        }
    }
}
