/*
 * Drives a camera recording screen: initialize() turns each view intent into a stream of scene
 * events, and reduceState folds each event into an immutable CameraFullViewState. The first resume
 * delivers CameraData, and CameraDataFlow uses it to pick the CustomCamera implementation stored
 * in customCamera, which the capture, exposure, overlay and navigation helpers read later. Some
 * events also start a side effect besides the state change: Idle from the close intent,
 * SceneEvent, SceneFileEvent and ImportMediaEvent. Each side effect waits for attachedSubject to
 * emit true, then navigates or sets the virtual background on the main thread. Most small Function
 * classes wrap one pipeline step, and those passed to onErrorReturn turn a failure into an Error
 * event.
 */
package app.camera3

import android.app.Activity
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
import android.content.Intent
import blog.selmetec.android.features.main.projects.addscene.importmedia.ImportMediaData
import blog.selmetec.android.features.main.projects.camera.finishedrecording.FinishedRecordingData
import app.injection.LayoutIds
import io.reactivex.rxjava3.functions.Predicate
import java.util.concurrent.Callable
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.math.abs
import app.state2.ItemState


class CameraSceneViewModel(
        val cameraFactory: CameraFactory,
        val navigator: ProjectActions,
        val sceneRepository: SceneRepository2,
        val context: Context,
        val picasso: Picasso,
        val fragmentResult: PublishSubject<ItemState>,
        val projectRepository: ProjectRepository

): BaseMviPresenter<CameraStateSource, CameraFullViewState, Any>() {

    /**
     * Every action must be a SceneEventBase; any other object throws ClassCastException here.
     */
    override fun reduce(state: CameraFullViewState, action: Any): CameraFullViewState {
        return reduceState(state, action as SceneEventBase)
    }

    override fun createDefaultState(): CameraFullViewState {
        return CameraFullViewState()
    }

    /**
     * Builds one stream per intent and hands all 21 of them to connectStates; a stream not listed
     * there is never subscribed.
     */
    override fun initialize() {

        // share() lets the take(1) and switchMap consumers below use one upstream subscription to
        // the resume intent.
        val resumed = intent(ResumedStateRef.instance)
                .share()

        // take(1) limits camera selection to the first resume. A later resume keeps the same
        // customCamera, and the other flows still need that first assignment before they read the
        // field.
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

        // switchMap drops the inner stream of the previous resume when a new resume arrives, so
        // only one exposure stream runs at a time.
        val exposureSectionActions = resumed.switchMap { resumeEvent ->
            Observable.just(resumeEvent)
                    .flatMap(ExposureFlow(resumeEvent, this))
        }

        val capturePendingActions = resumed.switchMap { resumeEvent ->
            Observable.just(resumeEvent)
                    .flatMap(EndFlow(resumeEvent, this))
        }

        // The resume value is cast to CameraData; any other value throws inside switchMap and ends
        // this stream with an error.
        val captureClickActions = resumed.switchMap { resumeEvent ->
            Observable.just(resumeEvent as CameraData)
                    .flatMap(Capture.CaptureChain(resumeEvent as CameraData, this))
        }

        val captureResumedActions = resumed.switchMap { resumeEvent ->
                                        Observable.just(resumeEvent)
                                        .flatMap(ProcessWithFallback(resumeEvent, this))
                                    }

        val pauseActions = intent(OnPausedStateReference)
                .switchMap {
                    // Pause intents must carry Unit; any other value fails the cast.
                    Observable.just(it as Unit)
                            .flatMap(SafeCaptureCall(it, this))
                }

        val cameraSwitchFlow = intent(SwitchCameraRef.instance)
                .switchMap {
                    Observable.just(it as Unit)
                            .flatMap(SafeZoomCall(it, this))
                }

        val importMediaClickIntent = intent(ToggleExposureRef.instance)
                .switchMap(ImportMediaFlowHandler())


        val captureModeFlow = intent(ToggleZoomReference)
                .switchMap(OrientationFlowHandler())

        // The Idle event still reaches the reducer unchanged (equal state), and it also asks the
        // navigator to stop.
        val exitActions = intent(CloseClickRef)
                .switchMap(IdleAction())
                .flatMap {
                    if (it is Idle) {
                        // With a safe call, a null viewDisposables skips evaluating the argument,
                        // so no subscription is made and navigator.onStop() is never called.
                        viewDisposables?.add(Observable.just(it).flatMap {
                            // Waits for the first true from attachedSubject, so onStop runs only
                            // once the view is attached, on the main thread.
                            attachedSubject.filter(IsTruePredicate).firstElement().map { _ -> it }.toObservable()
                        }.observeOn(AndroidSchedulers.mainThread())
                                .subscribe(Consumer { navigator.onStop() }, ErrorLoggingConsumer))
                    }
                    Observable.just(it)
                }

        val virtualBackgroundAction = intent(ToggleHintRef.instance)
                .switchMap(IdleAction())
                .flatMap(CaptureEventRouter(this, this))

        val zoomActions = intent(ZoomChangedRef)
                .switchMap {
                    Observable.just(it)
                        .flatMap(ZoomActionInner(it, this))
                }
                .flatMap(ZoomEventRouter(this, this))

        val exposureActions = intent(ExposureChangedRef)
                .switchMap {
                    Observable.just(it)
                        .flatMap(SelectionActionInner(it, this))
                }
                .flatMap(ExposureEventRouter(this, this))

        val virtualScenesActions = intent(VirtualBackgroundClickRef)
                .switchMap { virtualBackgroundEvent ->
                    Observable.just(virtualBackgroundEvent)
                            .flatMap(OpenSceneActionInner(virtualBackgroundEvent, this))
                }
                .flatMap(BackgroundEventRouter(this, this))

        // Merges explicit background selections with the first resume. The first resume is mapped
        // through IgnoreCameraDataConsumer, and switchMap cancels a pending load when a newer
        // selection arrives.
        val downloadAndRenderVirtualBackground =
                Observable.merge(intent(VirtualBackgroundSelectedRef),
                        resumed.take(1).map { IgnoreCameraDataConsumer.apply(it as CameraData) })
                .switchMap { attachedBackground ->
                    Observable.just(attachedBackground)
                            .flatMap(LoadSceneActionInner(attachedBackground, this))
                }
                .flatMap(VirtualBackgroundMapper(this, this))

        val resetZoomActions = intent(OnRecordClickReference)
                .switchMap { recorderActionValue ->
                    Observable.just(recorderActionValue)
                            .flatMap(RecordActionInner(recorderActionValue, this))
                }

        val resetExposureActions = intent(OnResetClickReference)
                .switchMap { resetExposureValue ->
                    Observable.just(resetExposureValue)
                            .flatMap(SceneSaveFlow(resetExposureValue, this, this))
                }

        // Each resume restarts CaptureFlow. FinishedRecordingHandler forwards events unchanged and
        // opens the finished-recording dialog on SceneFileEvent.
        val recorderActions =
                resumed.switchMap { resumeEvent ->
                    Observable.just(resumeEvent)
                            .flatMap(CaptureFlow(resumeEvent, this, this))
                }
                        .flatMap(FinishedRecordingHandler(this, this))

        // Events come from backgroundEvents() via OnImportMediaReference. ImportMediaHandler
        // navigates to the import screen for ImportMediaEvent.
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
        // An unknown orientation (-1) always counts as valid.
        if (degrees != -1) {
            // Traced: for LANDSCAPE this returns false for 0..225 and 305, and true for 226..304
            // and above 305 (e.g. 270 is valid, 100 is not). For any other or null orientation it
            // returns false for 45..305, so 10 is valid and 90 is not.
            if ((orientation != Orientation.LANDSCAPE || degrees <= 225 || degrees >= 305) &&
                    (orientation == Orientation.LANDSCAPE || degrees >= 45) && degrees <= 305) {
                return false
            }
        }
        return true
    }

    // Maps the device orientation in degrees to a view rotation for the scene orientation
    private fun rotationFor(degrees: Int, orientation: Orientation?): Int {
        // Landscape: 0..45 or above 305 gives 270, 46..135 gives 180, 226..305 gives 0, and
        // 136..225 falls through to 90. For example, 90 degrees gives 180.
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

    /**
     * Each event copies the previous state, so fields it does not name, including an earlier
     * error, are carried forward.
     */
    protected fun reduceState(previousState: CameraFullViewState, changes: SceneEventBase): CameraFullViewState {
        return when (changes) {
            is Error -> previousState.copy(error = changes.cause)
            is CameraDataState -> {
                val cameraData = changes.cameraData
                // The zoom label is reset to the format applied to 1.0 each time camera data
                // arrives, while zoomLevel itself is left unchanged.
                val zoomText = String.format(context.getString(StringIds2.zoomFormat), 1.0f)
                previousState.copy(
                        sceneId = cameraData.sceneId,
                        supportsCamera2Api = cameraData.supportsCamera2Api,
                        placeholderImage = cameraData.placeholderImage,
                        orientation = cameraData.orientation,
                        consentVideo = cameraData.consentVideo,
                        isDynamic = cameraData.isDynamic,
                        duration = cameraData.duration,
                        zoomLevelNormalized = zoomText
                )
            }
            is Position -> previousState.copy(
                    overlayTextRotation = rotationFor(changes.index, previousState.orientation),
                    correctOrientation = isOrientationValid(changes.index, previousState.orientation)
            )
            // Other fields are kept, so an error set earlier survives a recording toggle.
            is Toggle -> previousState.copy(isRecording = changes.isEnabled)
            // A saved take clears both flags.
            is SceneFileEvent -> previousState.copy(isRecording = false, finalizingVideo = false)
            is Done -> previousState.copy(finalizingVideo = true)
            is Timed -> previousState.copy(currentPosition = changes.durationMs)
            is Pending -> previousState.copy(exposureVisible = !previousState.exposureVisible)
            is Ready -> previousState.copy(zoomVisible = !previousState.zoomVisible)
            is Cancelled -> previousState.copy(hintVisible = !previousState.hintVisible)
            is Progress -> previousState.copy(exposureLevel = changes.count)
            is ZoomLevelState -> previousState.copy(zoomLevelNormalized = changes.zoomLevelNormalized, zoomLevel = changes.zoomLevel)
            is SceneEvent -> previousState.copy(scene = changes.scene)
            is ConsentTextState -> previousState.copy(consentText = changes.consentText)
            // Idle, SceneSelection and ImportMediaEvent return an equal state.
            else -> previousState.copy()
        }
    }

    /**
     * Assigned by CameraDataApplier on the first resume. Reading it earlier, for example from
     * picassoTarget or ZoomLevelCallable, throws UninitializedPropertyAccessException.
     */
    lateinit var customCamera: CustomCamera

    /**
     * Picasso keeps only a weak reference to a Target, so holding it in this field keeps it
     * reachable while a background image loads.
     */
    val picassoTarget: Target = object : Target {
        // A failed load is ignored, so the overlay keeps whatever background it had.
        override fun onBitmapFailed(drawable: Drawable?) {

        }

        override fun onPrepareLoad(drawable: Drawable?) {
        }

        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            val graphicOverlay = customCamera.overlay
            if (graphicOverlay != null) {
                // The loaded bitmap is copied as an immutable ARGB_8888 bitmap before reaching the
                // overlay. A null bitmap passes null, and nothing happens when the camera has no
                // overlay.
                graphicOverlay.setVirtualBackground(bitmap?.copy(Bitmap.Config.ARGB_8888, false))
            }
        }
    }

    /**
     * Ignores the CameraData contents after the cast and emits the result of StartCameraTask on
     * subscription; a non-CameraData input throws ClassCastException.
     */
    class CameraDataToLoadFunction(private val presenter: CameraSceneViewModel): Function<Any, ObservableSource<out Any>> {
        override fun apply(it: Any): ObservableSource<out Any> {
            val it = it as CameraData
            return Observable.fromCallable(StartCameraTask(presenter))
        }
    }

    /**
     * Maps a Unit to Idle, which reduceState turns into an equal state; any other input fails the
     * cast.
     */
    class UnitToActionFunction : Function<Any, Any> {
        override fun apply(it: Any): Any {
            val it = it as Unit
            return Idle.INSTANCE
        }
    }

    /**
     * Wraps the failure in Error. The held value must still be a CameraData, or the cast inside
     * this error handler throws.
     */
    class ThrowableToErrorFunction(private val cameraData: Any) : Function<Throwable, Any> {
        override fun apply(it: Throwable): Any {
            val cameraData = cameraData as CameraData
            return Error(it)
        }
    }


    private class OnImportMediaReference
        : (CameraStateSource) -> Observable<*> {
        companion object {
            val instance = OnImportMediaReference()
        }

        // The import-media pipeline reads from backgroundEvents().
        override fun invoke(events: CameraStateSource): Observable<*> {
            return events.backgroundEvents()
        }
    }


    /**
     * Single shared instance; the payload must be an Intent, or the cast throws.
     */
    class IntentExtractor private constructor()
        : Function<ItemState, Intent> {

        override fun apply(item: ItemState): Intent {
            return item.payload as Intent
        }

        companion object {
            val instance = IntentExtractor()
        }
    }

    // Accepts successful results of the import-media request.
    class ImportResultPredicate(
            private val viewModel: CameraSceneViewModel
    ) : Predicate<ItemState> {

        override fun test(item: ItemState): Boolean {
            // Both checks must pass: the result code is RESULT_OK, and the request index equals
            // the integer resource LayoutIds.importMediaRequestCode.
            return item.total == Activity.RESULT_OK &&
                    item.index == viewModel.context.resources.getInteger(LayoutIds.importMediaRequestCode)
        }
    }

    class ImportMediaDataMapper(
            private val viewModel: CameraSceneViewModel
    )
        : Function<Intent, ImportMediaData> {
        /**
         * Requires a scene in state and a data Uri on the intent; either one being null throws
         * NullPointerException.
         */
        override fun apply(intent: Intent): ImportMediaData {
            val cameraViewState = viewModel.getState() as CameraFullViewState
            val scene = cameraViewState.scene!!
            val mediaUri = intent.data!!
            val type = viewModel.context.contentResolver.getType(intent.data!!)
            // The resolver's MIME type decides the media kind: "image/jpeg" counts as an image,
            // "video/mp4" does not, and a null type is treated as not an image.
            val isImage = type != null && type.contains("image/")
            val orientation = viewModel.getState().orientation
            return ImportMediaData(scene, mediaUri, isImage, true, orientation)
        }

    }

    private class ImportMediaHandler(
            private val presenter: BaseMviPresenter<*, *, *>, private val viewModel: CameraSceneViewModel)
        : Function<Any, Observable<*>> {
        /**
         * Always returns the event unchanged so the reducer still sees it; only ImportMediaEvent
         * also schedules navigation, and only when viewDisposables is non-null.
         */
        override fun apply(event: Any): Observable<*> {
            if (event is ImportMediaEvent) {
                presenter.viewDisposables?.add(Observable.just<Any>(event)
                        .flatMap(ImportFirstValueFunction(presenter))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ImportMediaNavigator(viewModel), ErrorLoggingConsumer))
            }
            return Observable.just(event)
        }

    }

    private class ImportFirstValueFunction(
            private val presenter: BaseMviPresenter<*, *, *>)
        : Function<Any, ObservableSource<*>> {
        @Throws(Exception::class)
        override fun apply(event: Any): ObservableSource<*> {
            // Emits the event once, at the first true from attachedSubject; if the view never
            // attaches, nothing is emitted.
            return presenter.attachedSubject
                    .filter(IsTruePredicate)
                    .firstElement()
                    .map(ImportConstantValueFunction(event))
                    .toObservable()
        }

        private class ImportConstantValueFunction(
                private val value: Any)
            : Function<Boolean, Any> {
            @Throws(Exception::class)
            override fun apply(isAttached: Boolean): Any {
                // The flag is ignored because the filter upstream lets only true through.
                return value
            }
        }
    }

    private class ImportMediaNavigator(
            private val viewModel: CameraSceneViewModel)
        : Consumer<Any> {
        @Throws(Exception::class)
        override fun accept(importMediaEvent: Any) {
            // navigator.getState() supplies the navigation controller, and the event's
            // ImportMediaData becomes the argument of the import-media destination.
            val navController = viewModel.navigator.getState()
            val action = MainNavDirections.toImportMedia((importMediaEvent as ImportMediaEvent).importMediaData)
            navController.navigate(action)
        }

    }


    private class VirtualBackgroundMapper(
            private val presenter: BaseMviPresenter<*, *, *>,
            private val viewModel: CameraSceneViewModel)
        : Function<Any, ObservableSource<*>> {
        @Throws(Exception::class)
        override fun apply(event: Any): ObservableSource<*> {
            // Reuses FinishedRecordingHandler's attach-wait function, so the background is applied
            // only once the view is attached.
            if (event is SceneEvent) {
                presenter.viewDisposables?.add(Observable.just<Any>(event)
                        .flatMap(FinishedRecordingHandler.FirstSceneValueFunction(presenter))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(VirtualBackgroundConsumer(viewModel), ErrorLoggingConsumer))
            }
            return Observable.just(event)
        }

        private class VirtualBackgroundConsumer(
                private val viewModel: CameraSceneViewModel)
            : Consumer<Any> {
            @Throws(Exception::class)
            override fun accept(event: Any) {
                val sceneEvent = event as SceneEvent
                // The overlay background is cleared when the scene has no virtual background or
                // when consent video is in state. Otherwise the thumbnail is loaded into
                // picassoTarget, whose onBitmapLoaded sets it.
                if (sceneEvent.scene.virtualBackground == null || viewModel.getState().consentVideo) {

                    val customCamera = viewModel.customCamera
                    val overlay = customCamera.overlay
                    overlay?.setVirtualBackground(null)
                } else {
                    viewModel.picasso.load(sceneEvent.scene.virtualBackground?.asset?.thumbnailUri)
                            .into(viewModel.picassoTarget)
                }
            }
        }
    }

    // Levels below 100 scale the lower bound of the zoom range, the others the upper bound.
    class ZoomLevelCallable(
            private val zoomLevel: Int,
            private val viewModel: CameraSceneViewModel)
        : Callable<Int> {
        /**
         * Sets exposure compensation and returns zoomLevel unchanged. With a range of -12..12: 50
         * gives -12/100*50 = -6, 150 gives 6, 100 gives 0, and 30 gives -8.4, which toInt
         * truncates to -8.
         */
        @Throws(Exception::class)
        override fun call(): Int {
            val abs = abs(zoomLevel - 100)
            val range = viewModel.customCamera.getExposureCompensationRange()
            if (zoomLevel < 100) {
                viewModel.customCamera.setExposureCompensation((range.lower.toFloat() / 100f * abs).toInt())
            } else {
                viewModel.customCamera.setExposureCompensation((range.upper.toFloat() / 100f * abs).toInt())
            }
            return zoomLevel
        }
    }

    private class FinishedRecordingHandler(
            private val presenter: BaseMviPresenter<*, *, *>, private val viewModel: CameraSceneViewModel)
        : Function<Any, Observable<*>> {

        /**
         * Passes every event through. SceneFileEvent also schedules the finished-recording dialog,
         * and only when viewDisposables is non-null.
         */
        override fun apply(event: Any): Observable<*> {
            if (event is SceneFileEvent) {
                presenter.viewDisposables?.add(Observable.just<Any>(event)
                        .flatMap(FirstSceneValueFunction(presenter))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(FinishedRecordingNavigator(viewModel), ErrorLoggingConsumer))
            }
            return Observable.just(event)
        }

        class FirstSceneValueFunction(
                private val presenter: BaseMviPresenter<*, *, *>)
            : Function<Any, ObservableSource<*>> {

            @Throws(Exception::class)
            override fun apply(event: Any): ObservableSource<*> {
                // Delays the given event until the first true from attachedSubject, then emits it
                // once.
                return presenter.attachedSubject
                        .filter(IsTruePredicate)
                        .firstElement()
                        .map(ConstantValueFunction(event))
                        .toObservable()
            }

            private class ConstantValueFunction(
                    private val value: Any)
                : Function<Boolean, Any> {

                @Throws(Exception::class)
                override fun apply(isAttached: Boolean): Any {
                    return value
                }
            }
        }

        class FinishedRecordingNavigator(
                private val viewModel: CameraSceneViewModel
        )
            : Consumer<Any> {

            /**
             * faceDetected is read from customCamera.isAnalyzing() at the moment of navigation,
             * not when the recording ended.
             */
            override fun accept(event: Any) {
                val navController = viewModel.navigator.getState()
                val requestId = LayoutIds.finishedRecordingRequestId
                val sceneFileEvent = event as SceneFileEvent
                val sceneId = sceneFileEvent.sceneId
                val file = sceneFileEvent.file
                val isEnabled = sceneFileEvent.enabled

                val faceDetected = viewModel.customCamera.isAnalyzing()
                val action = MainNavDirections.toFinishedRecordingDialog(requestId,
                        FinishedRecordingData(sceneId, file, isEnabled, faceDetected))
                navController.navigate(action)
            }
        }
    }

    /**
     * The value passed to apply is ignored; the flow always starts from the resume event captured
     * as input.
     */
    class CameraDataFlow(
            input: Any,
            private val viewModel: CameraSceneViewModel,
            private val cameraSceneVideoEffectsFactory: CameraSceneViewModel) : Function<Any, ObservableSource<*>> {

        private val input: Any

        init {
            this.input = input
        }

        @Throws(Exception::class)
        override fun apply(event: Any): ObservableSource<*> {
            // The applier must run before the mapper because the mapper writes to the customCamera
            // that the applier assigns. A failure becomes one Error event, and then the inner
            // stream completes.
            return Observable.just<Any>(input)
                    .flatMap(CameraDataApplier(viewModel))
                    .map(CameraDataMapper(viewModel))
                    .onErrorReturn(CameraErrorMapper(input))
        }

        private class CameraDataMapper(
                private val viewModel: CameraSceneViewModel
        )
            : Function<Any, Any> {
            override fun apply(event: Any): Any {
                val cameraData = event as CameraData
                // A max duration is set only when the scene is neither dynamic nor consent video;
                // in those two cases the camera's limit is left as it was.
                if (!cameraData.isDynamic && !cameraData.consentVideo) {
                    viewModel.customCamera.setMaxDuration(cameraData.duration)
                }

                return CameraDataState(cameraData)
            }
        }

        private class CameraDataApplier(
                private val viewModel: CameraSceneViewModel)
            : Function<Any, ObservableSource<*>> {
            @Throws(Exception::class)
            override fun apply(event: Any): ObservableSource<*> {
                val cameraData = event as CameraData
                // Picks the camera implementation from supportsCamera2Api and replaces any earlier
                // instance in the field.
                viewModel.customCamera = viewModel.cameraFactory.selectCameraApi(cameraData.supportsCamera2Api)
                return Observable.just(cameraData)
            }
        }

        private class CameraErrorMapper(
                private val input: Any)
            : Function<Throwable, Any> {

            @Throws(Exception::class)
            override fun apply(throwable: Throwable): Any {
                return Error(throwable)
            }
        }
    }

    private class ImportMediaFlowHandler
        : Function<Any, ObservableSource<*>> {

        // Every toggle intent becomes Pending, which flips exposureVisible in reduceState; Error
        // is emitted only if that trivial chain fails.
        override fun apply(event: Any): ObservableSource<*> {
            return Observable.just(event)
                    .flatMap(ImportMediaUnitFlow(event))
        }

        private class ImportMediaUnitFlow(
                private val value: Any)
            : Function<Any, ObservableSource<*>> {
            @Throws(Exception::class)
            override fun apply(unit: Any): ObservableSource<*> {
                return Observable.just(value)
                        .flatMap(UnitToObservable())
                        .map(UnitToImportMediaDone())
                        .onErrorReturn(UnitErrorMapper(value))
            }

            private class UnitToObservable : Function<Any, ObservableSource<out Any>> {
                @Throws(Exception::class)
                override fun apply(t: Any): ObservableSource<out Any> {
                    return Observable.just<Any>(t)
                }
            }

            private class UnitToImportMediaDone : Function<Any, Any> {

                @Throws(Exception::class)
                override fun apply(unit: Any): Any {
                    return Pending.INSTANCE
                }
            }

            private class UnitErrorMapper(
                    private val value: Any)
                : Function<Throwable, Any> {
                @Throws(Exception::class)
                override fun apply(throwable: Throwable): Any {
                    return Error(throwable)
                }
            }
        }
    }

    class Capture {
        // Asks the camera for a capture and turns its result, or its failure, into an event.
        class CaptureChain(
            val source: CameraData,
            val viewModel: CameraSceneViewModel
        ) : Function<CameraData, ObservableSource<SceneEventBase>> {

            /**
             * The argument is ignored; the chain always uses the CameraData captured at
             * construction.
             */
            override fun apply(it: CameraData): ObservableSource<SceneEventBase> {

                return Observable.just(source)
                    .flatMap(CameraCaptureMapper(viewModel))
                    .map(TimerResultMapper())
                    .onErrorReturn(ErrorResultMapper(source))
            }

            class CameraCaptureMapper(val viewModel: CameraSceneViewModel) :
                Function<CameraData, ObservableSource<Long>> {

                override fun apply(it: CameraData): ObservableSource<Long> {

                    val customCamera = viewModel.customCamera

                    // Each Long from elapsedObservable becomes a Timed event. An error from it
                    // becomes Error and ends the capture stream until the next resume.
                    return customCamera.elapsedObservable
                }
            }

            class TimerResultMapper :
                Function<Long, SceneEventBase> {

                override fun apply(it: Long): SceneEventBase {

                    return Timed(it)
                }
            }

            class ErrorResultMapper(val source: CameraData) : Function<Throwable, SceneEventBase> {

                override fun apply(throwable: Throwable): SceneEventBase {

                    return Error(throwable)
                }
            }
        }
    }
}




private class OrientationFlowHandler
    : Function<Any, ObservableSource<*>> {

    // Used for ToggleZoomReference intents, and each one becomes Ready, which flips zoomVisible in
    // reduceState.
    override fun apply(event: Any): ObservableSource<*> {
        return Observable.just(event)
                .flatMap(OrientationUnitFlow(event))
    }

    private class OrientationUnitFlow(
            private val value: Any)
        : Function<Any, ObservableSource<*>> {
        @Throws(Exception::class)
        override fun apply(unit: Any): ObservableSource<*> {
            return Observable.just(value)
                    .flatMap(UnitToOrientationObservable())
                    .map(UnitToOrientationChangedDone())
                    .onErrorReturn(OrientationErrorMapper(value))
        }

        private class UnitToOrientationObservable : Function<Any, ObservableSource<out Any>> {
            @Throws(Exception::class)
            override fun apply(t: Any): ObservableSource<out Any> {
                return Observable.just<Any>(t)
            }
        }

        private class UnitToOrientationChangedDone : Function<Any, Any> {

            @Throws(Exception::class)
            override fun apply(unit: Any): Any {
                return Ready.INSTANCE
            }
        }

        private class OrientationErrorMapper(
                private val value: Any)
            : Function<Throwable, Any> {
            @Throws(Exception::class)
            override fun apply(throwable: Throwable): Any {
                return Error(throwable)
            }
        }
    }
}

private class UnitToStartedObservable
    : Function<Any, ObservableSource<*>> {
    @Throws(Exception::class)
    override fun apply(t: Any): ObservableSource<*> {
        // Re-emits its input unchanged as a one-item Observable.
        return Observable.just(t)
    }
}

private class UnitToStartedDone
    : Function<Any, Any> {
    @Throws(Exception::class)
    override fun apply(unit: Any): Any {
        // Maps any input to Idle, which reduceState turns into an equal state.
        return Idle.INSTANCE
    }
}

private class OnOrientationChangedReference
    : (CameraStateSource) -> Observable<*> {

    companion object {
        val instance = OnOrientationChangedReference()
    }

    // The orientation pipeline reads from importEvents(), and ValueFlow maps each of its values.
    override fun invoke(events: CameraStateSource): Observable<*> {
        return events.importEvents()
    }
}

/**
 * Reference to the view's zoom-toggle clicks (CameraStateSource.errorEvents).
 */
private object ToggleZoomReference : (CameraStateSource) -> Observable<*> {
    /**
     * These events pass through OrientationFlowHandler, so each one becomes Ready and flips
     * zoomVisible.
     */
    override fun invoke(events: CameraStateSource): Observable<*> = events.errorEvents()
}
