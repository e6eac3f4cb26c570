/*
 * Records video with the Camera2 API while showing a preview in a texture view and feeding frames
 * to face detection and a virtual-background processor. Calling start() creates three handler
 * threads and opens a camera once the texture is ready. When the device opens, one capture session
 * is built with three outputs: the preview surface, a MediaRecorder surface and an ImageReader
 * surface. A start request only sets flags; the capture callback later fires a delayed trigger
 * that starts the recorder. A stop request tears the recorder down on the UI thread and then
 * rebuilds the session, while a one-permit semaphore orders opening against closing.
 */
package app.camera

import android.app.Activity
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.media.ImageReader
import android.media.MediaActionSound
import android.media.MediaRecorder
import android.os.Handler
import android.os.HandlerThread
import android.util.Range
import android.util.Size
import android.util.SparseIntArray
import android.view.Surface
import android.view.SurfaceView
import android.view.TextureView
import app.camera2.FrameProcessor
import app.storage.StorageFolders
import logging.Logger
import blog.selmetec.android.common.camera.AutoFitTextureView
import blog.selmetec.android.common.camera.processing.GraphicOverlay
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.entity.common.Orientation
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.File
import java.io.IOException
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Needs the Activity for the camera service, the display rotation, isFinishing and its UI thread;
 * results and failures go out only through the subjects below.
 */
class Camera2VideoRecorder(private val activity: Activity) : CustomCamera {

    private var textureView: AutoFitTextureView? = null
    /**
     * PublishSubjects replay nothing, so a subscriber sees only events sent after it subscribes.
     */
    private val elapsedSubject: PublishSubject<Long> by lazy { PublishSubject.create() }
    /**
     * Emits 0 on every stop or reset, then elapsed recording time in microseconds every 16 ms
     * while the recorder runs.
     */
    override val elapsedObservable: PublishSubject<Long>
        get() = elapsedSubject
    private val errorSubject: PublishSubject<Throwable> by lazy { PublishSubject.create() }
    override val errorObservable: PublishSubject<Throwable>
        get() = errorSubject
    /**
     * Emitted right after mediaRecorder.start() returns without throwing.
     */
    private val recordStartSubject: PublishSubject<Unit> by lazy { PublishSubject.create() }
    override val recordStartObservable: PublishSubject<Unit>
        get() = recordStartSubject
    /**
     * Emitted only when the stop comes through stopRecording.
     */
    private val stopSubject: PublishSubject<Unit> by lazy { PublishSubject.create() }
    override val stopObservable: PublishSubject<Unit>
        get() = stopSubject
    /**
     * Emitted on the UI thread once the recorder has been stopped, reset and released without an
     * exception.
     */
    private val savedFileSubject: PublishSubject<File> by lazy { PublishSubject.create() }
    override val savedFileObservable: PublishSubject<File>
        get() = savedFileSubject
    private val openedSubject: PublishSubject<Unit> by lazy { PublishSubject.create() }
    override val openedObservable: PublishSubject<Unit>
        get() = openedSubject
    private val readySubject: PublishSubject<Unit> by lazy { PublishSubject.create() }
    val readyObservable: PublishSubject<Unit>
        get() = readySubject
    /**
     * Drives the recording size search, the preview aspect ratio, the analysis frame size and the
     * recorder orientation hint, so it must be set before start().
     */
    override var orientation: Orientation = Orientation.LANDSCAPE
    /**
     * Created lazily by prepareMediaRecorder and cleared after each stop finishes, so the next
     * prepared recorder gets a new File object.
     */
    private var videoFile: File? = null
    private var mediaRecorder: MediaRecorder? = null
    private var stopCallback: (() -> Unit)? = null
    private var timerDisposable: Disposable? = null
    private var exposureCompensation: Int = 0
    /**
     * Holds the same value as outputSize; this one sizes the preview buffer and the transform, and
     * outputSize sizes the recorder.
     */
    private var videoSize: Size? = null
    private var outputSize: Size? = null
    private var cameraId: String? = null
    /**
     * 0 selects a back-facing lens and 1 a front-facing one; switchCamera toggles between them.
     */
    private var cameraFacingIndex: Int = 0
    private var sensorOrientation: Int? = null
    private var useOpticalStabilization: Boolean = false
    private var sensorLensFacing: Int? = null
    /**
     * Base rectangle for the zoom crop region; it stays null until openCamera has run.
     */
    private var activeArraySize: Rect? = null
    private var cameraDevice: CameraDevice? = null
    /**
     * Counts onCaptureStarted callbacks since the last repeating request was set.
     */
    private var frameCount: Int = 0
    private var requestBuilder: CaptureRequest.Builder? = null
    /**
     * True from startRecording until a stop begins; the trigger pipeline drops any start while it
     * is false.
     */
    private var recording: Boolean = false
    private var captureSession: CameraCaptureSession? = null
    private var faceDetector: FaceDetectionAnalyzer? = null
    private var imageReader: ImageReader? = null
    /**
     * True between start() and stop(); a finished stop only rebuilds the capture session while it
     * is set.
     */
    private var started: Boolean = false
    private var analyzing: Boolean = false
    private var surfaceTexture: SurfaceTexture? = null
    private var outputSurfaces: MutableList<Surface>? = null
    private var previewSurface: Surface? = null
    private var recorderSurface: Surface? = null
    private var imageSurface: Surface? = null
    /**
     * Keeps the capture callback from firing the start trigger more than once per take.
     */
    private var focusLocked: Boolean = false
    private var backgroundThread: HandlerThread? = null
    private var recordingThread: HandlerThread? = null
    private var processingThread: HandlerThread? = null
    private var backgroundHandler: Handler? = null
    private var recordingHandler: Handler? = null
    private var processingHandler: Handler? = null
    private var shutterSoundEnabled: Boolean = false
    private var zoomFactor = 1f
    /**
     * A value of -1 or any value that is not positive means no limit is set on the recorder.
     */
    private var maxDurationMicros: Long = -1L
    /**
     * Drops a second openCamera call that arrives while one is still running.
     */
    private val openingCamera = AtomicBoolean()
    /**
     * Set while a stop is pending, so closeCamera leaves the recorder for the delayed stop task to
     * finish.
     */
    private val stopping = AtomicBoolean()
    /**
     * Marks that the permit taken in openCamera now belongs to the device callback; compareAndSet
     * lets only one of onOpened, onError, onDisconnected or the finally block release it.
     */
    private val openPermitHeld = AtomicBoolean()
    /**
     * One permit shared by openCamera, the device callbacks and closeCamera, so a close waits for
     * an open in progress.
     */
    private val cameraLock = Semaphore(1)
    private val shutterSound = MediaActionSound()
    private val triggerSubject: PublishSubject<Unit> = PublishSubject.create()
    private var triggerDisposable: Disposable? = null
    override var overlay: GraphicOverlay? = null
    override var virtualBackground: FrameProcessor? = null

    /**
     * openCamera passes a null handler, so these callbacks run on the looper of the thread that
     * called it.
     */
    private val cameraStateCallback: CameraDevice.StateCallback = object : CameraDevice.StateCallback() {
        override fun onDisconnected(cd: CameraDevice) {
            if (openPermitHeld.compareAndSet(true, false)) cameraLock.release()
            cameraDevice?.close()
            cameraDevice = null
        }

        override fun onError(cd: CameraDevice, error: Int) {
            if (openPermitHeld.compareAndSet(true, false)) cameraLock.release()
            cameraDevice?.close()
            cameraDevice = null
            errorSubject.onNext(RuntimeException("Camera2 API unsupported $error"))
        }

        // The session is built before the permit is released, so a closeCamera waiting on the same
        // permit cannot close the device while its outputs are being set up.
        override fun onOpened(cd: CameraDevice) {
            cameraDevice = cd
            val didStartSession = startCaptureSession()
            if (openPermitHeld.compareAndSet(true, false)) cameraLock.release()
            // startCaptureSession returns false when the texture, size, texture surface, recorder
            // surface or reader surface is missing; the device is then closed again.
            if (!didStartSession) {
                closeCamera()
            }
            val textureViewLocal = textureView ?: return
            configureTransform(textureViewLocal.width, textureViewLocal.height)
            openedSubject.onNext(Unit)
        }
    }

    /**
     * Installed by start() only when the texture is not yet available; it opens the camera once
     * the texture appears.
     */
    private val textureListener: TextureView.SurfaceTextureListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
            openCamera(width, height)
        }

        // Returning true tells the TextureView that it may release the SurfaceTexture itself.
        override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
            return true
        }

        override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
            configureTransform(width, height)
        }

        override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
        }
    }

    /**
     * Camera session callbacks run on the first thread, repeating-request callbacks on the second
     * and ImageReader callbacks on the third. This must run before openCamera, because those
     * handlers are passed to the camera calls.
     */
    private fun startBackgroundThreads() {
        backgroundThread = HandlerThread("CameraBackground").also { it.start() }
        backgroundHandler = Handler(backgroundThread!!.looper)
        recordingThread = HandlerThread("CameraBackgroundRecording").also { it.start() }
        recordingHandler = Handler(recordingThread!!.looper)
        processingThread = HandlerThread("ImageProcessing").also { it.start() }
        processingHandler = Handler(processingThread!!.looper)
    }

    /**
     * Each thread is asked to quit after its pending messages, then joined. Its fields are cleared
     * only when the join returns; if the join is interrupted, the fields keep their old values.
     */
    private fun stopBackgroundThreads() {
        backgroundThread?.quitSafely()

        try {
            backgroundThread?.join()
            backgroundThread = null
            backgroundHandler = null
        } catch (e: InterruptedException) {
            Logger.logException(e)
        }

        recordingThread?.quitSafely()

        try {
            recordingThread?.join()
            recordingThread = null
            recordingHandler = null
        } catch (e: InterruptedException) {
            Logger.logException(e)
        }

        processingThread?.quitSafely()

        try {
            processingThread?.join()
            processingThread = null
            processingHandler = null
        } catch (e: InterruptedException) {
            Logger.logException(e)
        }
    }

    private fun releaseRecordingResources() {

    }

    /**
     * Sends 0 first, so listeners see the reset even when no timer was running.
     */
    private fun resetElapsedTimer() {
        elapsedSubject.onNext(0)
        timerDisposable?.dispose()
        timerDisposable = null
    }

    /**
     * With the count at 0, the capture callback fires the start trigger on the third frame that
     * follows.
     */
    private fun resetRecordingState() {
        frameCount = 0
        recording = true
    }

    /**
     * fromStopRequest is true only from stopRecording, which emits stopSubject; cancelRecording
     * and the max-duration listener invoke stopCallback. Each publishes videoFile.
     */
    private fun stopRecordingInternal(fromStopRequest: Boolean = false) {
        // Runs on every call, even when nothing is recording.
        resetElapsedTimer()


        // Only acts while a take is running, so a second stop request is a no-op.
        if (recording) {
            recording = false
            stopping.compareAndSet(false, true)
            if (!fromStopRequest) {
                stopCallback?.invoke()
            } else {
                stopSubject.onNext(Unit)
            }

            try {
                // Halting the repeating request and pending captures stops frames going to the
                // recorder surface before it is stopped.
                captureSession?.stopRepeating()
                captureSession?.abortCaptures()
                releaseRecordingResources()
            } catch (e: CameraAccessException) {
                Logger.logException(e)
            } catch (e: Exception) {
                Logger.logException(e)
            }

            // The teardown runs 30 ms later: the Timer thread posts it to the UI thread, and that
            // Timer is cancelled after posting.
            val timer = Timer()
            val minRecordTime = 0L - System.currentTimeMillis()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    activity.runOnUiThread {
                        try {
                            // MediaRecorder.stop() throws a RuntimeException when no valid data
                            // was recorded; the outer catch then reports it through errorSubject
                            // and releases the recorder, and no file is published.
                            mediaRecorder?.stop()
                            try {
                                mediaRecorder?.reset()
                            } catch (ex: IllegalStateException) {
                                Logger.logException(ex)
                            }
                            try {
                                mediaRecorder?.release()
                            } catch (e: IllegalStateException) {
                                Logger.logException(e)
                            }

                            // Every stop publishes the take: the screen waits for it after the stop.
                            savedFileSubject.onNext(videoFile!!)
                            if (shutterSoundEnabled) {
                                shutterSound.play(MediaActionSound.STOP_VIDEO_RECORDING)
                            }
                        } catch (e: Exception) {
                            errorSubject.onNext(e)
                            Logger.logException(e)
                            try {
                                mediaRecorder?.release()
                            } catch (ex: IllegalStateException) {
                                Logger.logException(ex)
                            }
                        }
                        // Clearing stopping lets closeCamera release recorders again; clearing
                        // videoFile makes the next prepare create a new File.
                        stopping.compareAndSet(true, false)
                        videoFile = null
                        // A released MediaRecorder cannot be reused, so a fresh session with a new
                        // recorder is built while the camera is still in use.
                        if (started) {
                            startCaptureSession()
                        }

                    }
                    timerDisposable?.dispose()
                    timer.cancel()
                }
            }, 30)
        }
    }

    private fun closeCaptureSession() {
        captureSession?.close()
        captureSession = null
    }

    /**
     * Returns at once when no device is open. Otherwise it blocks on the permit until any open has
     * finished, closes the session before the device, and keeps the recorder when a stop is
     * pending.
     */
    private fun closeCamera() {
        if (cameraDevice == null) {
            return
        }
        try {
            cameraLock.acquire()
            closeCaptureSession()
            cameraDevice!!.close()
            cameraDevice = null
            if (!stopping.get()) {
                mediaRecorder?.release()
                mediaRecorder = null
            }
        } catch (e: InterruptedException) {
            throw RuntimeException("Interrupted while trying to lock camera closing.")
        } finally {
            cameraLock.release()
        }
    }

    /**
     * Maps the view rectangle onto a buffer rectangle with swapped sides. This only happens for 90
     * and 270 display rotations; other rotations get the identity matrix. Example: view 1920×1080,
     * video 1280×720, ROTATION_90: the 720×1280 rectangle is centred on (960,540), scaled by
     * max(1080/720, 1920/1280) = 1.5 and rotated 90×(1−2) = −90 degrees. ROTATION_270 gives +90
     * degrees.
     */
    private fun configureTransform(width: Int, height: Int) {
        val textureViewLocal = textureView ?: return
        val videoSizeLocal = videoSize ?: return
        var rotation = activity.windowManager.defaultDisplay.rotation
        val matrix = Matrix()
        val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
        val rectF2 = RectF(
            0f,
            0f,
            videoSizeLocal.height.toFloat(),
            videoSizeLocal.width.toFloat()
        )
        val centerX = rectF.centerX()
        val centerY = rectF.centerY()
        if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
            rectF2.offset(centerX - rectF2.centerX(), centerY - rectF2.centerY())
            matrix.setRectToRect(rectF, rectF2, Matrix.ScaleToFit.FILL)
            val max = java.lang.Math.max(
                height.toFloat() / videoSizeLocal.height,
                width.toFloat() / videoSizeLocal.width
            )
            matrix.postScale(max, max, centerX, centerY)
            matrix.postRotate((90 * (rotation - 2)).toFloat(), centerX, centerY)
        }
        textureViewLocal.setTransform(matrix)
    }

    private fun createOutputFile() {
        // Every take uses the same file name in the assets folder.
        videoFile = File(StorageFolders.assets, AssetType.VIDEO.fileName)
    }

    private fun openCamera(width: Int, height: Int) {
        val textureViewLocal = textureView ?: return
        // If the flag is already set, this call returns without opening anything.
        if (!openingCamera.compareAndSet(false, true)) {
            return
        }
        if (activity.isFinishing) {
            openingCamera.set(false)
            return
        }
        val cameraManager =
            activity.getSystemService("camera") as CameraManager
        var permitTaken = false
        try {
            // Waits up to 2.5 s for the permit; on timeout the RuntimeException below is not
            // caught here and reaches the caller after the finally block.
            if (cameraLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                permitTaken = true
                cameraId = null
                var cameraCharacteristics: CameraCharacteristics? = null
                // Index 0 picks the first camera with LENS_FACING_BACK, index 1 the first with
                // LENS_FACING_FRONT; if none matches, the last listed camera is used. An empty
                // list fails at the !! below and is reported through errorSubject.
                for (str in cameraManager.cameraIdList) {
                    cameraCharacteristics = cameraManager.getCameraCharacteristics(str)
                    cameraId = str
                    val facing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING)
                    if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK && cameraFacingIndex == 0) {
                        break
                    } else if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT && cameraFacingIndex == 1) {
                        break
                    }
                }
                val cameraCharacteristicsLocal = cameraCharacteristics!!
                // Only when the reported level equals 2 are the view's own width and height used
                // as the size limit; every other level is capped at 1920×1080.
                val levelSupported =
                    cameraCharacteristicsLocal.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)!!
                // True only when the lens lists the optical stabilization ON mode;
                // applyCaptureSettings falls back to video stabilization otherwise.
                useOpticalStabilization =
                    cameraCharacteristicsLocal.get(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION)
                        ?.contains(CameraCharacteristics.LENS_OPTICAL_STABILIZATION_MODE_ON) == true
                val streamConfigurationMap =
                    cameraCharacteristicsLocal.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                val isHardwareLevelSupported =
                    levelSupported == 2

                sensorOrientation = cameraCharacteristicsLocal.get(CameraCharacteristics.SENSOR_ORIENTATION)
                sensorLensFacing = cameraCharacteristicsLocal.get(CameraCharacteristics.LENS_FACING)
                activeArraySize =
                    cameraCharacteristicsLocal.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)
                outputSize =
                    chooseVideoSize(
                        streamConfigurationMap!!.getOutputSizes(MediaRecorder::class.java),
                        if (isHardwareLevelSupported) width else 1920,
                        if (isHardwareLevelSupported) height else 1080,
                        orientation
                    )
                videoSize = outputSize
                // Returns with permitTaken still true, so the finally block gives the permit back.
                if (videoSize == null) {
                    return
                }
                // Square output uses the video width for both sides of the aspect ratio.
                if (orientation == Orientation.LANDSCAPE) {
                    textureViewLocal.setAspectRatio(
                        videoSize!!.width,
                        videoSize!!.height
                    )
                } else if (orientation == Orientation.PORTRAIT) {
                    textureViewLocal.setAspectRatio(
                        videoSize!!.height,
                        videoSize!!.width
                    )
                } else {
                    textureViewLocal.setAspectRatio(
                        videoSize!!.width,
                        videoSize!!.width
                    )
                }
                configureTransform(width, height)
                val cameraIdLocal = cameraId ?: return
                // Ownership of the permit passes to the device callback before openCamera is
                // called; clearing permitTaken stops the finally block from releasing it too.
                openPermitHeld.set(true)
                cameraManager.openCamera(cameraIdLocal, cameraStateCallback, null)
                permitTaken = false
                return
            }
            throw RuntimeException("Time out waiting to lock camera opening.")
        } catch (e: CameraAccessException) {
            Logger.logException(e)
        } catch (e: NullPointerException) {
            Logger.logException(e)
            errorSubject.onNext(e)
        } catch (e: InterruptedException) {
            Logger.logException(e)
            throw RuntimeException("Interrupted while trying to lock camera opening.")
        } finally {
            if (permitTaken) {
                openPermitHeld.set(false)
                cameraLock.release()
            }
            openingCamera.set(false)
        }
    }

    /**
     * The first pass returns the first size, in array order, that is exactly 16:9 in integer
     * arithmetic (or square for SQUARE) and no wider than the limit. For example, 1920×1080
     * matches because 1080×16/9 = 1920, while 1440×1080 does not. The height limit applies only to
     * the fallback.
     */
    private fun chooseVideoSize(array: Array<Size>, constrainedWidth: Int, constrainedHeight: Int, orientation: Orientation): Size? {
        for (size in array) {
            if (orientation == Orientation.LANDSCAPE || orientation == Orientation.PORTRAIT) {
                if (size.width == size.height * 16 / 9 && size.width <= constrainedWidth) {
                    return size
                }
            } else {
                if (size.width == size.height && size.width <= constrainedWidth) {
                    return size
                }
            }
        }
        // The fallback starts from the last listed size, and only LANDSCAPE grows it: each later
        // size at least as large in both sides and inside the limits replaces it. For example,
        // with 176×144 last and a 1920×1080 limit, 640×480 and then 1280×960 would each take over.
        var result = array[array.size - 1]
        for (size in array) {
            if ((orientation == Orientation.LANDSCAPE) &&
                (size.width >= result.width && size.height >= result.height && size.width <= constrainedWidth && size.height <= constrainedHeight)) {
                result = size
            }
        }
        return result
    }

    /**
     * Does not start the recorder itself: it sets recording, and the capture callback fires the
     * trigger a few frames later. A missing device, texture or size makes it return silently.
     */
    private fun tryStartRecording() {
        if (cameraDevice == null) {
            return
        }
        if (textureView == null || !textureView!!.isAvailable) {
            return
        }
        if (videoSize == null) {
            return
        }
        try {
            focusLocked = false
            resetRecordingState()
            startFaceAnalysis()

        } catch (e: Exception) {
            Logger.logException(e)
        }

    }

    /**
     * Replaces the reader listener that prepareImageReader installed, adding face detection. It
     * returns without change if the reader, detector, sensor orientation or lens facing is
     * missing. The orientation is captured once here, so a later change does not reach this
     * listener.
     */
    private fun startFaceAnalysis() {
        val imageReaderLocal = imageReader ?: return

        val faceDetectorLocal = faceDetector ?: return

        val sensorOrientationLocal = sensorOrientation ?: return

        val orientationLocal = orientation

        val sensorLensFacingLocal = sensorLensFacing ?: return
        setAnalyzing(false)
        imageReaderLocal.setOnImageAvailableListener(ImageReader.OnImageAvailableListener
            {
                // Each branch acquires its own latest image. The mirror flag is true for any lens
                // other than the back one.
                if (faceDetectorLocal.isReady) {
                    try {
                        val image = it.acquireLatestImage()
                        if (orientationLocal == Orientation.LANDSCAPE) {
                            // Landscape passes the image width first; other orientations swap the
                            // sides.
                            overlay!!.setImageSourceInfo(
                                image.width, image.height, sensorLensFacingLocal != CameraCharacteristics.LENS_FACING_BACK
                            )
                        } else {
                            overlay!!.setImageSourceInfo(
                                image.height, image.width, sensorLensFacingLocal != CameraCharacteristics.LENS_FACING_BACK
                            )
                        }
                        faceDetectorLocal.detectFaces(
                            image, sensorOrientationLocal, activity.windowManager.defaultDisplay.rotation,
                            sensorLensFacingLocal, orientationLocal
                        )
                    } catch (e: Throwable) {
                        Logger.logException(e)
                    }
                }
                // The virtual background is only fed while its processor reports not ready and the
                // overlay has a virtual background set.
                if (overlay != null && virtualBackground != null  && !virtualBackground!!.isReady) {
                    if (overlay?.virtualBackground != null) {
                        try {
                            val image = it.acquireLatestImage()
                            virtualBackground?.processImage(
                                image, overlay!!, sensorOrientationLocal, activity.windowManager.defaultDisplay.rotation,
                                sensorLensFacingLocal, orientationLocal
                            )
                        } catch (e: Throwable) {
                            Logger.logException(e)
                        }
                    }

                }
            }, processingHandler)
    }

    /**
     * Rebuilds the whole session. It closes the old one, sizes the preview buffer to videoSize and
     * builds a TEMPLATE_RECORD request targeting the preview, recorder and reader surfaces, in
     * that order. It returns true as soon as creation is requested; the repeating request starts
     * later in onConfigured on the background thread.
     */
    private fun startCaptureSession(): Boolean {
        val cameraDeviceLocal = cameraDevice ?: return false
        val textureViewLocal = textureView ?: return false
        if (!textureViewLocal.isAvailable) return false
        val outputSizeLocal = videoSize ?: return false
        try {
            closeCaptureSession()
            surfaceTexture = textureViewLocal.surfaceTexture
            if (surfaceTexture == null) {
                return false
            }
            surfaceTexture!!.setDefaultBufferSize(outputSizeLocal.width, outputSizeLocal.height)
            requestBuilder = cameraDeviceLocal.createCaptureRequest(CameraDevice.TEMPLATE_RECORD)
            val startTime = System.currentTimeMillis()
            outputSurfaces = mutableListOf()
            previewSurface = Surface(surfaceTexture!!)
            outputSurfaces!!.add(previewSurface!!)
            requestBuilder!!.addTarget(previewSurface!!)
            prepareMediaRecorder()
            // The recorder surface can only be read after prepare(), so prepareMediaRecorder must
            // run first; an IOException from prepare() makes this method return false.
            val recorderSurfaceLocal = mediaRecorder?.surface ?: return false
            recorderSurface = recorderSurfaceLocal
            outputSurfaces!!.add(recorderSurfaceLocal)
            requestBuilder!!.addTarget(recorderSurfaceLocal)
            // A new ImageReader and face detector are created for every session.
            prepareImageReader()
            imageSurface = imageReader?.surface
            val imageSurfaceLocal = imageSurface ?: return false
            outputSurfaces!!.add(imageSurfaceLocal)
            requestBuilder!!.addTarget(imageSurfaceLocal)
            val buildTime = System.currentTimeMillis()
            cameraDeviceLocal.createCaptureSession(
                outputSurfaces!!,
                object : CameraCaptureSession.StateCallback() {
                    // A failed configuration is only logged, leaving captureSession null.
                    override fun onConfigureFailed(session: CameraCaptureSession) {
                        Logger.log("Failed creating capture Session")
                    }

                    override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
                        val endTime = System.currentTimeMillis()
                        captureSession = cameraCaptureSession
                        updatePreviewRequest()

                    }
                }, backgroundHandler
            )
            return true
        } catch (e: CameraAccessException) {

            return false
        } catch (e: IOException) {

            return false
        }
    }

    /**
     * Called after configuration, zoom and exposure changes. It reapplies the fixed settings on
     * the shared builder, so crop and exposure values set earlier stay in place. It also resets
     * the frame count, so changing zoom during the warm-up delays the start trigger.
     */
    private fun updatePreviewRequest() {
        if (cameraDevice == null) {
            return
        }
        if (requestBuilder == null) {
            return
        }
        try {
            val builderLocal = requestBuilder!!
            applyCaptureSettings(builderLocal)
            frameCount = 0
            val request = builderLocal.build()
            if (captureSession == null) return
            captureSession!!.setRepeatingRequest(request, object : CameraCaptureSession.CaptureCallback() {


                override fun onCaptureStarted(
                    session: CameraCaptureSession,
                    request: CaptureRequest,
                    timestamp: Long,
                    frameNumber: Long
                ) {
                    super.onCaptureStarted(session, request, timestamp, frameNumber)
                    // The recorder is started once a few frames have been delivered
                    if (recording && !focusLocked) {
                        // The count is checked before it is incremented: the callbacks see 0, 1
                        // and then 2, so the trigger fires on the third frame. focusLocked then
                        // blocks any repeat.
                        if (frameCount > 1) {
                            focusLocked = true
                            maybeStartRecording()
                        }
                    }
                    frameCount++
                }
            }, recordingHandler)
        } catch (e: Throwable) {
            Logger.logException(e)
        }
    }

    /**
     * Plays the start sound when enabled, then emits the trigger; the recorder itself starts in
     * the pipeline built in init after its delay.
     */
    private fun maybeStartRecording() {
        if (textureView == null) {
            return
        }
        if (mediaRecorder == null) {
            return
        }
        val shutterSoundEnabled = shutterSoundEnabled
        if (shutterSoundEnabled) {
            shutterSound.play(MediaActionSound.START_VIDEO_RECORDING)
        }
        triggerSubject.onNext(Unit)
    }

    /**
     * Sets the control mode to auto, uses optical stabilization when the lens offers it and video
     * stabilization otherwise, marks the intent as video recording and leaves autofocus idle.
     */
    private fun applyCaptureSettings(captureRequestBuilder: CaptureRequest.Builder) {
        captureRequestBuilder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO)
        if (useOpticalStabilization) {
            captureRequestBuilder.set(
                CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE,
                CameraCharacteristics.LENS_OPTICAL_STABILIZATION_MODE_ON
            )
        } else {
            captureRequestBuilder.set(
                CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE,
                CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_ON
            )
        }
        captureRequestBuilder.set(
            CaptureRequest.CONTROL_CAPTURE_INTENT,
            CaptureRequest.CONTROL_CAPTURE_INTENT_VIDEO_RECORD
        )
        captureRequestBuilder.set(
            CaptureRequest.CONTROL_AF_TRIGGER,
            CameraMetadata.CONTROL_AF_TRIGGER_IDLE
        )
    }

    /**
     * Fixed analysis frame sizes, independent of the recording size.
     */
    private fun getVideoDimensions(orientation: Orientation): Pair<Int, Int> {
        return when (orientation) {
            Orientation.LANDSCAPE -> 640 to 360
            Orientation.PORTRAIT -> 360 to 640
            Orientation.SQUARE -> 360 to 360
        }
    }

    /**
     * Closes the previous reader before creating one with two YUV buffers. The detector callback
     * only ever sets analyzing to true. The listener here feeds only the virtual background until
     * startFaceAnalysis replaces it.
     */
    private fun prepareImageReader() {
        val size = getVideoDimensions(orientation)
        imageReader?.close()
        imageReader = ImageReader.newInstance(
            size.first, size.second, ImageFormat.YUV_420_888, 2
        )
        faceDetector = FaceDetectionAnalyzer {
            if (it) {
                setAnalyzing(it)
            }
        }
        imageReader!!.setOnImageAvailableListener(ImageReader.OnImageAvailableListener
        {
            if (overlay != null && virtualBackground != null  && !virtualBackground!!.isReady) {
                try {
                    val image = it.acquireLatestImage()
                    if (orientation == Orientation.LANDSCAPE) {
                        overlay!!.setImageSourceInfo(
                            image.width, image.height, sensorLensFacing == null || sensorLensFacing != CameraCharacteristics.LENS_FACING_BACK
                        )
                    } else {
                        overlay!!.setImageSourceInfo(
                            image.height, image.width, sensorLensFacing == null || sensorLensFacing != CameraCharacteristics.LENS_FACING_BACK
                        )
                    }
                    virtualBackground?.processImage(
                        image, overlay!!, sensorOrientation ?: 0, activity.windowManager.defaultDisplay.rotation,
                        sensorLensFacing ?: CameraCharacteristics.LENS_FACING_BACK, orientation
                    )

                } catch (e: Throwable) {
                    Logger.logException(e)
                }
            }
        }, processingHandler)
    }

    /**
     * MediaRecorder needs its sources set before the output format, and the format before the
     * file, encoders, size and rates; prepare() must come last.
     */
    private fun prepareMediaRecorder() {
        val mediaRecorderLocal = MediaRecorder()
        mediaRecorder = mediaRecorderLocal
        val outputSizeLocal = outputSize ?: return
        val sensorOrientationLocal = sensorOrientation ?: return
        mediaRecorderLocal.setAudioSource(MediaRecorder.AudioSource.MIC)
        mediaRecorderLocal.setVideoSource(MediaRecorder.VideoSource.SURFACE)
        mediaRecorderLocal.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        if (videoFile == null) {
            createOutputFile()
        }
        mediaRecorderLocal.setOutputFile(videoFile!!.absolutePath)
        // Four bits per pixel per second: 1920×1080 gives 8,294,400 bit/s.
        mediaRecorderLocal.setVideoEncodingBitRate(
            outputSizeLocal.height * outputSizeLocal.width * 4
        )
        mediaRecorderLocal.setAudioSamplingRate(44100)
        // 16×16×768 = 196,608 bit/s for AAC.
        mediaRecorderLocal.setAudioEncodingBitRate(16 * 16 * 768)
        mediaRecorderLocal.setVideoFrameRate(30)
        mediaRecorderLocal.setVideoSize(outputSizeLocal.width, outputSizeLocal.height)
        mediaRecorderLocal.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
        mediaRecorderLocal.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        val rotation = activity.windowManager.defaultDisplay.rotation
        val portraitOffset =
            if (orientation == Orientation.PORTRAIT || orientation == Orientation.SQUARE) 270 + sensorOrientationLocal else 0
        if (sensorOrientationLocal == FRONT_SENSOR_ORIENTATION) {
            mediaRecorderLocal.setOrientationHint(
                (portraitOffset + when (sensorLensFacing) {
                    null -> OrientationMaps.getBackRotation().get(rotation)
                    CameraCharacteristics.LENS_FACING_BACK -> OrientationMaps.getFrontRotation().get(rotation)
                    else -> OrientationMaps.getBackRotation().get(rotation)
                }) % 360
            )
        } else if (sensorOrientationLocal == BACK_SENSOR_ORIENTATION) {
            mediaRecorderLocal.setOrientationHint(
                (portraitOffset + when (sensorLensFacing) {
                    null -> OrientationMaps.getFrontRotation().get(rotation)
                    CameraCharacteristics.LENS_FACING_BACK -> OrientationMaps.getBackRotation().get(rotation)
                    else -> OrientationMaps.getFrontRotation().get(rotation)
                }) % 360
            )
        }
        // Converts microseconds to milliseconds, so 30,000,000 µs becomes a 30,000 ms limit.
        if (maxDurationMicros > 0) {
            mediaRecorderLocal.setMaxDuration(
                TimeUnit.MICROSECONDS.toMillis(maxDurationMicros).toInt()
            )
        }
        mediaRecorderLocal.setOnInfoListener { mr: MediaRecorder, what: Int, extra: Int ->
            when (what) {
                // Reaching the limit stops the take through the cancel path, without emitting
                // stopSubject.
                MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED -> {
                    stopRecordingInternal()
                }
            }
        }
        mediaRecorderLocal.prepare()
    }


    /**
     * Ends the take like stopRecording, but without emitting stopSubject.
     */
    override fun cancelRecording() {
        stopRecordingInternal()
    }

    /**
     * This class only draws into a texture view, so a SurfaceView is always refused.
     */
    override fun setSurfaceView(view: SurfaceView) {
        throw UnsupportedOperationException("SurfaceView is not supported with camera2 implementation")
    }

    override fun startRecording() {
        tryStartRecording()
    }

    /**
     * Needs cameraId, so it only works after openCamera has picked a camera; an access error
     * yields Range(0, 0).
     */
    override fun getExposureCompensationRange(): Range<Int> {
        try {
            val cameraManager =
                activity.getSystemService("camera") as CameraManager
            val cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId!!)
            return cameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE)!!
        } catch (e: CameraAccessException) {
            return Range(0, 0)
        }
    }

    /**
     * Maps 0–100 percent linearly onto 1 up to the maximum zoom and crops the centre of the active
     * array. For example, with a maximum of 4, 50 percent gives 2.5; a 4000×3000 array then yields
     * the crop (1200,900)–(2800,2100). It throws if called before openCamera has filled
     * activeArraySize.
     */
    override fun setZoom(percent: Float) {
        zoomFactor = 1f + (getMaxZoom() - 1f) / 100f * percent
        val activeArraySize = activeArraySize!!
        val centerX = activeArraySize.width() / 2
        val centerY = activeArraySize.height() / 2
        val zoomWidthOffset = (activeArraySize.width() * 0.5f / zoomFactor).toInt()
        val zoomHeightOffset = (activeArraySize.height() * 0.5f / zoomFactor).toInt()
        val newCropArea =
            Rect(
                centerX - zoomWidthOffset, centerY - zoomHeightOffset,
                centerX + zoomWidthOffset, centerY + zoomHeightOffset
            )
        requestBuilder?.set(CaptureRequest.SCALER_CROP_REGION, newCropArea)
        updatePreviewRequest()
    }

    /**
     * Releases the recorder and device, returns one permit and ends the trigger pipeline; any
     * error is only logged.
     */
    override fun close() {
        try {
            mediaRecorder?.release()
            cameraDevice?.close()
            cameraLock.release()
            triggerDisposable?.dispose()
        } catch (e: Throwable) {
            Logger.logException(e)
        }
    }

    fun setAnalyzing(analyzing: Boolean) {
        this.analyzing = analyzing
    }

    override fun isAnalyzing(): Boolean {
        return analyzing
    }

    /**
     * Takes effect the next time a recorder is prepared, which happens when a session is built.
     */
    override fun setMaxDuration(durationMicros: Long) {
        this.maxDurationMicros = durationMicros
    }

    /**
     * Must be set before start() or switchCamera(), both of which return early without it.
     */
    override fun setTextureView(view: AutoFitTextureView) {
        this.textureView = view
    }

    override fun stopRecording() {
        stopRecordingInternal(true)
    }

    /**
     * Also needs cameraId; an access error yields 1, meaning no zoom.
     */
    override fun getMaxZoom(): Float {
        try {
            val cameraManager =
                activity.getSystemService("camera") as CameraManager
            val cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId!!)
            return cameraCharacteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM)!!
        } catch (e: CameraAccessException) {
            return 1F
        }
    }

    /**
     * Threads are started before the camera is opened because openCamera's session setup hands
     * their handlers to the camera.
     */
    override fun start() {
        val textureView = textureView ?: return
        started = true
        startBackgroundThreads()
        if (textureView.isAvailable) {
            openCamera(textureView.width, textureView.height)
        } else {
            textureView.surfaceTextureListener = textureListener
        }
    }

    override fun stop() {
        // Cleared first, so a stop task still pending will not rebuild the session after the
        // camera is closed.
        started = false
        closeCamera()
        stopBackgroundThreads()
    }

    /**
     * Toggles the facing index between 0 and 1 and restarts the threads. It reopens only if the
     * texture is already available; no listener is installed otherwise.
     */
    override fun switchCamera() {
        val textureView = textureView ?: return
        cameraFacingIndex = (cameraFacingIndex + 1) % 2
        closeCamera()
        stopBackgroundThreads()
        startBackgroundThreads()
        if (textureView.isAvailable) {
            openCamera(textureView.width, textureView.height)
        }
    }

    /**
     * Stores the raw step value; its valid bounds come from getExposureCompensationRange.
     */
    override fun setExposureCompensation(ec: Int) {
        this.exposureCompensation = ec
        requestBuilder?.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, ec)
        updatePreviewRequest()
    }

    // Display rotation to recording orientation hint
    private object OrientationMaps {

        /**
         * Looked up by display rotation in prepareMediaRecorder and added to the portrait offset
         * modulo 360.
         */
        private val backRotationMap: SparseIntArray by lazy {
            val rotationMap = SparseIntArray()
            rotationMap.append(Surface.ROTATION_0, 90)
            rotationMap.append(Surface.ROTATION_90, 0)
            rotationMap.append(Surface.ROTATION_180, 270)
            rotationMap.append(Surface.ROTATION_270, 180)
            rotationMap
        }

        private val frontRotationMap: SparseIntArray by lazy {
            val rotationMap = SparseIntArray()
            rotationMap.append(Surface.ROTATION_0, 270)
            rotationMap.append(Surface.ROTATION_90, 180)
            rotationMap.append(Surface.ROTATION_180, 90)
            rotationMap.append(Surface.ROTATION_270, 0)
            rotationMap
        }

        fun getBackRotation(): SparseIntArray {
            return backRotationMap
        }

        fun getFrontRotation(): SparseIntArray {
            return frontRotationMap
        }
    }

    companion object {
        /**
         * Compared with the sensor's SENSOR_ORIENTATION to pick the branch of the orientation
         * hint.
         */
        private const val FRONT_SENSOR_ORIENTATION = 270
        private const val BACK_SENSOR_ORIENTATION = 90
    }

    /**
     * Loading both sounds up front lets play() start without waiting. In the pipeline, switchMap
     * drops a pending delay when a new trigger arrives, and the recording filter drops a start if
     * the take was stopped during the delay.
     */
    init {
        shutterSound.load(MediaActionSound.START_VIDEO_RECORDING)
        shutterSound.load(MediaActionSound.STOP_VIDEO_RECORDING)
        // The recorder starts after a short delay, longer when the start sound is played
        triggerDisposable = triggerSubject.switchMap { Observable.just(it).delay(if (shutterSoundEnabled) 500 else 100, TimeUnit.MILLISECONDS) }.filter{recording}.doOnNext {
            try {
                mediaRecorder?.start()
                recordStartSubject.onNext(Unit)
                // Tick n maps to n×16 ms expressed in microseconds, so tick 3 reports 48,000.
                timerDisposable = Observable.interval(16, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .map { TimeUnit.MILLISECONDS.toMicros(it * 16) }
                    .subscribe({ elapsedSubject.onNext(it) }, { Logger.logException(it) })
            } catch (e: Throwable) {
                Logger.logException(e)
            }
        }.subscribe({}, { Logger.logException(it) })
    }
}
