/*
 * Runs a short test recording to decide whether the device's camera path can be used, then stores
 * the verdict and navigates on. One shared created intent fans out into four pipelines: setup
 * starts the camera, an opened signal starts recording, a saved file is checked for frame gaps,
 * and a camera error counts as failure. Both verdict pipelines store the result through
 * updateCamera2Support and copy it into the incoming CameraData. Once the view is attached, they
 * navigate to the camera screen on the main thread. Only errors change the view state; every other
 * event leaves it as it was.
 */
package app.camera.verify

import android.media.MediaExtractor
import app.camera.CameraFactory
import app.camera.CustomCamera
import app.data.userinfo.UserInfoRepository
import app.media.MediaUtils
import app.navigation.ProjectActions
import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import app.rx2.IsTruePredicate
import blog.selmetec.android.features.main.projects.camera.CameraData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import userdata.UserRepository
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Presenter whose four pipelines all act on the single camera instance below, so setup, opening,
 * saving and error events all reach the same object.
 */
class CameraVerifyViewModel(
    private val session: UserInfoRepository,
    private val navigator: ProjectActions,
    private val cameraFactory: CameraFactory,
    private val userRepository: UserRepository
) : BaseMviPresenter<VerifyViewModel, VerifyingCamera2SupportFullViewState, Any>() {

    /**
     * Created once per presenter with selectCameraApi(true). Every pipeline in initialize reads or
     * drives this instance, so start, startRecording and its observables all refer to the same
     * camera.
     */
    private val camera: CustomCamera = cameraFactory.selectCameraApi(true)

    override fun createDefaultState(): VerifyingCamera2SupportFullViewState {
        return VerifyingCamera2SupportFullViewState()
    }

    override fun reduce(
        previousState: VerifyingCamera2SupportFullViewState,
        changes: Any
    ): VerifyingCamera2SupportFullViewState {
        // Only VerifyErrorState writes a field, storing its error. Idle, camera-data and unknown
        // events return an unchanged copy, so navigation after a verdict is a side effect in
        // initialize rather than a state change.
        return when (changes) {
            is VerifyErrorState -> previousState.copy(
                error = changes.error
            )
            is VerifyIdleState -> previousState.copy()
            is CameraDataEvent -> previousState.copy()
            else -> previousState.copy()
        }
    }

    /**
     * Returns true only when the file has a video track and no gap between consecutive sample
     * times exceeds one second, with at most three gaps above 50 ms. A missing track, an
     * IOException or a broken gap limit gives false. For example, samples at 0, 33, 100, 133, 200,
     * 233, 300, 333 and 400 ms have four 67 ms gaps. The fourth of these lifts badSamples to 4, so
     * the method returns false.
     */
    private fun checkVideoDuration(output: File): Boolean {
        val mediaExtractor = MediaExtractor()
        var result = false

        try {
            mediaExtractor.setDataSource(output.path)
            // Holds a track index despite its name. Selecting the track here is what makes
            // sampleTime and advance walk the video samples only.
            val selectedDuration = selectVideoTrack(mediaExtractor)

            // A value of -1 means no video track was found, so the file fails.
            if (selectedDuration > -1) {
                var frameCount = 0
                // Time of the previous sample. A frameCount of zero marks the first sample, which
                // has no earlier sample to measure a gap against.
                var frameFourTime = -1L
                var badSamples = 0

                // Fails on a gap over one second between samples, or on more than three gaps over 50 ms
                while (true) {
                    val sampleTime = mediaExtractor.sampleTime

                    if (frameCount > 0) {
                        val frameFourDuration = sampleTime - frameFourTime

                        // Gaps are in microseconds, as sampleTime is, so one second is 1,000,000
                        // and 50 ms is 50,000. Breaking here leaves result false.
                        if (frameFourDuration > TimeUnit.SECONDS.toMicros(1)) {
                            break
                        } else if (frameFourDuration > TimeUnit.MILLISECONDS.toMicros(50)) {
                            // The test is strictly greater, so a gap of exactly 50,000 µs is not
                            // counted as bad.
                            badSamples++

                            if (badSamples > 3) {
                                break
                            }
                        }
                    }

                    frameCount++
                    frameFourTime = sampleTime

                    // Reaching the end of the samples without breaking is the only way result
                    // becomes true.
                    if (!mediaExtractor.advance()) {
                        result = true
                        break
                    }
                }
            } else {
                result = false
            }
        } catch (ioError: IOException) {
            result = false
        } finally {
            // Runs on success, failure and exception alike, so the extractor is released once per
            // call.
            mediaExtractor.release()
        }


        return result
    }

    /**
     * Selects and returns the first track whose format MediaUtils reports as video. Returns -1 for
     * a null extractor or when there is no video track. Only one track is selected, so any later
     * video tracks are ignored.
     */
    fun selectVideoTrack(extractor: MediaExtractor?): Int {
        if (extractor != null) {
            val count = extractor.trackCount
            for (t in 0 until count) {
                val format = extractor.getTrackFormat(t)
                if (MediaUtils.isVideoFormat(format)) {
                    extractor.selectTrack(t)
                    return t
                }
            }
        }
        return -1
    }

    override fun initialize() {
        // Shared so the four pipelines below subscribe to one created-intent source instead of
        // each starting its own.
        val createdObservable = intent { it.onCreated() }
            .share()

        val verifySetupObservable: Observable<CameraEvent> = createdObservable
            .switchMap { value ->
                Observable.just(value).flatMap {
                    // switchMap drops the inner stream of an earlier created event when a new one
                    // arrives. A failed cast, or an exception thrown by start, is turned into
                    // VerifyErrorState by onErrorReturn below, and that inner stream then ends.
                    Observable.just(value)
                        .flatMap { cameraDataEvent ->
                            val data = cameraDataEvent as CameraData
                            // One second expressed in microseconds, which is 1,000,000.
                            camera.setMaxDuration(TimeUnit.SECONDS.toMicros(1))
                            camera.start()
                            Observable.just(Unit)
                        }.map<CameraEvent> {
                            VerifyIdleState()
                        }.onErrorReturn { error ->
                            VerifyErrorState(error)
                        }
                }
            }

        val verifyCameraReleaseObservable: Observable<CameraEvent> = createdObservable
            .switchMap { value ->
                Observable.just(value).flatMap {
                    Observable.just(value)
                        .flatMap { cameraDataEvent ->
                            val data = cameraDataEvent as CameraData
                            // Each emission of openedObservable starts a recording and yields
                            // VerifyIdleState. Recording therefore begins only after the camera
                            // reports that it is open, not right after start.
                            camera.openedObservable
                                .map {
                                    camera.startRecording()
                                    Unit
                                }
                        }.map<CameraEvent> {
                            VerifyIdleState()
                        }.onErrorReturn { error ->
                            VerifyErrorState(error)
                        }
                }
            }

        val checkCamera2SupportCameraObservable: Observable<CameraEvent> = createdObservable
            .switchMap { value ->
                Observable.just(value).flatMap {
                    Observable.just(value)
                        .flatMap { cameraDataEvent ->
                            val cameraDataResult = cameraDataEvent as CameraData
                            // Every saved file is checked by checkVideoDuration on the thread
                            // where the observable emits. Its verdict is stored with
                            // updateCamera2Support before the data moves on.
                            camera.savedFileObservable
                                .map {
                                    checkVideoDuration(it)
                                }.flatMap { success ->
                                    userRepository.updateCamera2Support(true, success)
                                        .map {
                                            // After the cast above, cameraDataEvent is a
                                            // CameraData, so this copies the incoming data with
                                            // only supportsCamera2Api replaced by the verdict.
                                            cameraDataEvent.copy(supportsCamera2Api = success)
                                        }.toObservable()
                                }
                        }.map<CameraEvent> {
                            val cameraData = it as CameraData
                            CameraDataEvent(cameraData)
                        }.onErrorReturn { error ->
                            VerifyErrorState(error)
                        }
                }
            }
            .flatMap { result ->
                if(result is CameraDataEvent) {
                    // With a null viewDisposables, the safe call skips the whole argument, so no
                    // subscription is made and no navigation happens. Otherwise navigation waits
                    // for the first true value of attachedSubject, so a verdict reached while the
                    // view is detached is delivered once it attaches.
                    viewDisposables?.add(
                        Observable.just(result)
                            .flatMap { value ->
                                attachedSubject
                                    .filter(IsTruePredicate)
                                    .firstElement()
                                    .map { value }
                                    .toObservable()
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                { attachedResult ->
                                    val dataEvent = attachedResult as CameraDataEvent
                                    // Builds a new CameraData from the checked event field by
                                    // field, carrying the stored supportsCamera2Api verdict to the
                                    // camera screen.
                                    navigator.state.navigate(VerifyingCameraDirections.actionToCamera(
                                        CameraData(
                                            supportsCamera2Api = dataEvent.cameraData.supportsCamera2Api,
                                            orientation = dataEvent.cameraData.orientation,
                                            consentVideo = dataEvent.cameraData.consentVideo,
                                            sceneId = dataEvent.cameraData.sceneId,
                                            isDynamic = dataEvent.cameraData.isDynamic,
                                            duration = dataEvent.cameraData.duration,
                                            placeholderImage = dataEvent.cameraData.placeholderImage,
                                        )
                                    ))
                                },
                                ErrorLoggingConsumer
                            )
                    )
                }

                // The event itself still reaches connectStates, and reduce above returns an
                // unchanged copy for it.
                Observable.just(result)
            }

        // Mirrors the saved-file pipeline but reacts to camera errors, so a failing camera also
        // ends verification and navigates on.
        val verifyCameraFailCameraObservable: Observable<CameraEvent> = createdObservable
            .switchMap { value ->
                Observable.just(value).flatMap {
                    Observable.just(value)
                        .flatMap { cameraDataEvent ->
                            val cameraDataResult = cameraDataEvent as CameraData
                            camera.errorObservable
                                .map {
                                    // Any camera error counts as no support, and false is stored
                                    // the same way a failed duration check is.
                                    false
                                }.flatMap { success ->
                                    userRepository.updateCamera2Support(true, success)
                                        .map {
                                            cameraDataEvent.copy(supportsCamera2Api = success)
                                        }.toObservable()
                                }
                        }.map<CameraEvent> {
                            val cameraData = it as CameraData
                            CameraDataEvent(cameraData)
                        }.onErrorReturn { error ->
                            VerifyErrorState(error)
                        }
                }
            }
            .flatMap { result ->
                if(result is CameraDataEvent) {
                    viewDisposables?.add(
                        Observable.just(result)
                            .flatMap { value ->
                                attachedSubject
                                    .filter(IsTruePredicate)
                                    .firstElement()
                                    .map { value }
                                    .toObservable()
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                { attachedResult ->
                                    val dataEvent = attachedResult as CameraDataEvent
                                    navigator.state.navigate(VerifyingCameraDirections.actionToCamera(
                                        CameraData(
                                            supportsCamera2Api = dataEvent.cameraData.supportsCamera2Api,
                                            orientation = dataEvent.cameraData.orientation,
                                            consentVideo = dataEvent.cameraData.consentVideo,
                                            sceneId = dataEvent.cameraData.sceneId,
                                            isDynamic = dataEvent.cameraData.isDynamic,
                                            duration = dataEvent.cameraData.duration,
                                            placeholderImage = dataEvent.cameraData.placeholderImage,
                                        )
                                    ))
                                },
                                ErrorLoggingConsumer
                            )
                    )
                }

                Observable.just(result)
            }

        // Hands the four pipelines to connectStates. Setup, recording and the two verdict
        // pipelines each react to their own camera signal after the shared created intent.
        connectStates(
            verifySetupObservable,
            checkCamera2SupportCameraObservable,
            verifyCameraReleaseObservable,
            verifyCameraFailCameraObservable
        )
    }
}
