/*
 * Drives a video camera through the older android.hardware.Camera API. It opens the chosen camera
 * on a SurfaceView, sizes and orients the preview, streams NV21 preview frames to a frame
 * processor and overlay, and records video to a file with MediaRecorder. openCamera is the hub: it
 * releases any previous camera, configures the new one, registers four callback buffers and
 * prepares the recorder, and it runs again after every stop, cancel or camera switch. Recording
 * starts through a debounced subject on an io thread, which unlocks the camera so the recorder can
 * use it; stopping relocks it. Results, elapsed time and errors are reported through
 * PublishSubjects rather than return values.
 */
package app.camera

import android.content.Context
import android.graphics.ImageFormat
import android.hardware.Camera
import android.media.CamcorderProfile
import android.media.MediaRecorder
import android.util.Range
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.WindowManager
import androidx.core.util.Pair
import app.camera2.FrameProcessor
import app.camera2.ImageInfo
import app.files.FileUtils
import logging.Logger
import app.storage.StorageFolders
import blog.selmetec.android.common.camera.AutoFitTextureView
import blog.selmetec.android.common.camera.processing.GraphicOverlay
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.entity.common.Orientation
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.File
import java.nio.ByteBuffer
import java.util.IdentityHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.math.ceil

class LegacyCameraController(private val context: Context) : CustomCamera {

    /**
     * Tick length of the elapsed-time timer; tick n reports n × 16 ms, so tick 10 emits 160,000
     * microseconds.
     */
    private val timerMillisPerTick = 16L
    private var previewView: SurfaceView? = null
    private var cameraId: Int = 0
    private var videoFile: File? = null
    private var mediaRecorder: MediaRecorder? = null
    private var recording = false
    /**
     * Negative one means no limit; any other value is converted to milliseconds for
     * MediaRecorder.setMaxDuration when the recorder is prepared.
     */
    private var maxDurationMicros: Long = -1
    private var timerSubscription: Disposable? = null
    private var faceDetected = false
    /**
     * Requested zoom kept across reopenings; openCamera truncates it to an integer zoom index.
     */
    private var zoomLevel: Float = 1f
    private var exposureCompensation = 0

    override var orientation: Orientation = Orientation.LANDSCAPE

    override val recordStartObservable: PublishSubject<Unit> by lazy { PublishSubject.create<Unit>() }

    val recordingStoppedSubject: PublishSubject<Unit> by lazy { PublishSubject.create<Unit>() }

    override val savedFileObservable: PublishSubject<File> by lazy { PublishSubject.create<File>() }

    override val elapsedObservable: PublishSubject<Long> by lazy { PublishSubject.create<Long>() }

    override val errorObservable: PublishSubject<Throwable> by lazy { PublishSubject.create<Throwable>() }

    override val openedObservable: PublishSubject<Unit> by lazy { PublishSubject.create<Unit>() }

    override val stopObservable: PublishSubject<Unit> by lazy { PublishSubject.create<Unit>() }

    private var camera: Camera? = null
    private var previewThread: Thread? = null
    private val frameDispatcher = FrameDispatcher()
    private val bufferLock = ReentrantLock()
    private val bufferAvailable: Condition = bufferLock.newCondition()
    /**
     * Maps each byte array handed to the camera back to the ByteBuffer that wraps it, so the frame
     * callback can recognise its own buffers by reference; cleared when the camera is released.
     */
    private val callbackBuffers = IdentityHashMap<ByteArray, ByteBuffer>()
    private var previewSize: Camera.Size? = null
    /**
     * Written by configureDisplayOrientation and passed with every frame to the frame processor.
     */
    private var previewRotation: Int = 0
    private var frameProcessor: FrameProcessor? = null
    override var overlay: GraphicOverlay? = null

    private val surfaceCallback = object : SurfaceHolder.Callback {
        // Every surface size change reopens the camera from scratch, which also re-prepares the
        // recorder.
        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            openCamera()
        }

        override fun surfaceCreated(surfaceHolder: SurfaceHolder) = openedObservable.onNext(Unit)
        override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) = Unit
    }

    override fun setSurfaceView(view: SurfaceView) {
        this.previewView = view
    }

    private val restartTrigger = PublishSubject.create<Unit>()
    /**
     * Collapses bursts of startRecording calls into one start 200 ms after the last call. The
     * recorder must already be prepared by openCamera. The camera is unlocked before
     * recorder.start so MediaRecorder can take it over, and the timer restarts only after the
     * recorder has started.
     */
    private var debounceSubscription = restartTrigger
        .subscribeOn(Schedulers.io())
        .debounce(200L, TimeUnit.MILLISECONDS)
        .doOnNext {
            val currentCamera = camera ?: return@doOnNext
            val recorder = mediaRecorder ?: return@doOnNext
            try {
                try {
                    // A face detection failure is logged but does not stop recording.
                    currentCamera.startFaceDetection()
                } catch (t: Throwable) {
                    Logger.logException(t)
                }
                currentCamera.unlock()
                resetTimer()
                recorder.start()
                recording = true
                recordStartObservable.onNext(Unit)
                // Interval ticks count from zero, so the elapsed time is tick × 16 ms, expressed
                // in microseconds.
                timerSubscription =
                    Observable.interval(timerMillisPerTick, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .map { TimeUnit.MILLISECONDS.toMicros(it * timerMillisPerTick) }
                        .subscribe(
                            { elapsedObservable.onNext(it) },
                            { e -> Logger.logException(e) }
                        )
            } catch (e: Exception) {
                Logger.logException(e)
                // On any failure the camera is relocked so the app regains control of it, and the
                // error goes to errorObservable.
                try {
                    currentCamera.lock()
                } catch (t: Throwable) {
                    Logger.logException(t)
                }
                errorObservable.onNext(e)
                return@doOnNext
            }
        }
        .subscribe(
            {
            },
            {
            }
        )

    /**
     * Picks the size whose aspect ratio is closest to the preview view's measured ratio; in
     * portrait each size's sides are swapped before comparing. Ties keep the earlier size, because
     * only a strictly smaller difference replaces the current best. For a 1080×1920 portrait view
     * (0.5625), a 1920×1080 size gives 1080/1920 = 0.5625, a difference of zero. Returns null
     * without a preview view or when the list is empty.
     */
    private fun chooseSize(sizes: List<Camera.Size>, orientation: Orientation): Camera.Size? {
        val preview = previewView ?: return null
        var screenAspectRatio = preview.measuredWidth.toFloat() / preview.measuredHeight
        var min: Pair<Float, Camera.Size>? = null
        sizes.forEach {
            val camAspectRatio = if (orientation == Orientation.PORTRAIT) it.height.toFloat() / it.width else it.width.toFloat() / it.height
            val diff = Math.abs(camAspectRatio - screenAspectRatio)
            if (min == null) {
                min = Pair(diff, it)
                return@forEach
            }
            if (diff < min!!.first!!) {
                min = Pair(diff, it)
            }
        }
        return min?.second
    }

    /**
     * Maps the display rotation to a fixed angle. ROTATION_0 gives 90, or 270 when mirror is set
     * and cameraId equals the front-facing constant. ROTATION_90 gives 0, ROTATION_180 gives 270
     * and ROTATION_270 gives 180. Returns 0 when the window manager or display is unavailable. The
     * preview passes mirror false and the recorder's orientation hint passes mirror true.
     */
    private fun getDisplayOrientation(mirror: Boolean): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        val rotation = windowManager?.defaultDisplay?.rotation ?: return 0

        var degrees = 0
        return when (rotation) {
            Surface.ROTATION_0 -> {
                if (mirror && cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT)
                    270
                else
                    90
            }
            Surface.ROTATION_90 -> degrees
            Surface.ROTATION_180 -> 270
            Surface.ROTATION_270 -> 180
            else -> degrees
        }
    }

    /**
     * Returns the first camera index whose facing matches, or -1 when none does.
     */
    private fun findCameraId(facing: Int): Int {
        val cameraInfo = Camera.CameraInfo()
        for (i in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(i, cameraInfo)
            if (cameraInfo.facing == facing) {
                return i
            }
        }
        return -1
    }

    /**
     * Combines the sensor's mounted orientation with the display rotation. For a front camera the
     * display rotation is added, and the display value is negated to undo the mirror; for a back
     * camera it is subtracted. A back camera mounted at 90 with the display at ROTATION_90 gives
     * (90 − 90 + 360) % 360 = 0. A front camera at 270 with ROTATION_0 gives previewRotation 270
     * and a display rotation of 90.
     */
    private fun configureDisplayOrientation(
        camera: Camera,
        parameters: Camera.Parameters,
        cameraId: Int
    ) {
        val rotation = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation
        var degrees = 0

        when (rotation) {
            Surface.ROTATION_0 -> degrees = 0
            Surface.ROTATION_90 -> degrees = 90
            Surface.ROTATION_180 -> degrees = 180
            Surface.ROTATION_270 -> degrees = 270
            else -> Logger.log("Bad Rotation value")
        }

        // Camera direction
        val cameraInfo = Camera.CameraInfo()
        Camera.getCameraInfo(cameraId, cameraInfo)

        // Compute the rotation required for preview
        val displayRotation: Int
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            previewRotation = (cameraInfo.orientation + degrees) % 360
            displayRotation = (360 - previewRotation) % 360 // compensate the mirror
        } else {
            displayRotation = (cameraInfo.orientation - degrees + 360) % 360
            previewRotation = displayRotation
        }

        // send the rotation information to the camera device
        camera.setDisplayOrientation(displayRotation)

        parameters.setRotation(previewRotation)
    }

    /**
     * Returns early without a preview view. The frame dispatcher is set running again, because
     * releaseCamera stopped it, and its thread starts before the preview so that frames have a
     * consumer. Any exception during setup is logged and sent to errorObservable.
     */
    private fun openCamera() {
        val preview = previewView ?: return
        releaseCamera()
        try {
            camera = Camera.open(cameraId)
            val currentCamera = camera ?: return
            currentCamera.setPreviewCallbackWithBuffer { data, camera -> frameDispatcher.onFrameAvailable(data, camera) }
            previewThread = Thread(frameDispatcher)
            frameDispatcher.setRunning(true)
            previewThread?.start()

            currentCamera.setDisplayOrientation(getDisplayOrientation(false))
            currentCamera.setPreviewDisplay(preview.holder)

            currentCamera.setFaceDetectionListener { faces, camera ->
                if (faces.isNotEmpty()) {
                    setFaceDetected(true)
                }
            }

            val parameters = currentCamera.parameters
            val supportedPreviewSizes = currentCamera.parameters.supportedPreviewSizes
            previewSize = chooseSize(supportedPreviewSizes, orientation)
            // If no preview size can be chosen, setup ends here with the camera open, but with the
            // preview not started and no recorder prepared.
            val size = previewSize ?: return
            parameters.setPreviewSize(size.width, size.height)

            var didCallAutoFocus = false
            // Continuous video focus is preferred; plain auto focus needs an explicit autoFocus
            // call once the preview has started.
            if (parameters.supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
            } else if (parameters.supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
                didCallAutoFocus = true
            }

            // Zoom and exposure are reapplied from stored values so they survive reopenings and
            // camera switches.
            parameters.zoom = zoomLevel.toInt()
            parameters.exposureCompensation = exposureCompensation
            parameters.previewFormat = ImageFormat.NV21

            currentCamera.parameters = parameters
            currentCamera.startPreview()

            if (didCallAutoFocus) {
                currentCamera.autoFocus { _, _ -> }
            }

            // This runs after startPreview and replaces the display orientation set earlier;
            // it uses the same index that was passed to Camera.open.
            configureDisplayOrientation(currentCamera, parameters, cameraId)

            currentCamera.setPreviewCallbackWithBuffer { data, camera -> frameDispatcher.onFrameAvailable(data, camera) }
            // Four buffers let the camera keep filling frames while one is pending and one is
            // being processed; each is returned to the camera after use.
            currentCamera.addCallbackBuffer(createCallbackBuffer(size))
            currentCamera.addCallbackBuffer(createCallbackBuffer(size))
            currentCamera.addCallbackBuffer(createCallbackBuffer(size))
            currentCamera.addCallbackBuffer(createCallbackBuffer(size))

            // Mirroring applies when cameraId, the value passed to Camera.open, equals the
            // front-facing constant.
            val mirror = cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT
            // w is the shorter side and h the longer: a 1920×1080 size gives w 1080 and h 1920,
            // passed as 1080×1920 in portrait or square and as 1920×1080 otherwise.
            val w = size.width.coerceAtMost(size.height)
            val h = size.width.coerceAtLeast(size.height)
            if (orientation == Orientation.SQUARE || orientation == Orientation.PORTRAIT) {
                overlay?.setImageSourceInfo(w, h, mirror)
            } else {
                overlay?.setImageSourceInfo(h, w, mirror)
            }

            prepareRecorder()
        } catch (e: Exception) {
            errorObservable.onNext(e)
            Logger.logException(e)
        }
    }

    /**
     * Sizes the buffer from NV21's bits per pixel, rounded up to whole bytes, plus one byte. For
     * example, 640×480 at 12 bits is 3,686,400 bits, or 460,800 bytes, so the buffer holds
     * 460,801. The wrapping ByteBuffer is registered in callbackBuffers so onFrameAvailable can
     * recognise the array.
     */
    private fun createCallbackBuffer(previewSize: Camera.Size): ByteArray {
        val sizeInBits = previewSize.height.toLong() * previewSize.width * ImageFormat.getBitsPerPixel(ImageFormat.NV21)
        val bufferSize = ceil(sizeInBits / 8.0).toInt() + 1

        val byteArray = ByteArray(bufferSize)
        val buffer = ByteBuffer.wrap(byteArray)
        check(buffer.hasArray() && buffer.array() == byteArray) { "Failed to create valid buffer for camera source." }
        callbackBuffers[byteArray] = buffer
        return byteArray
    }

    /**
     * Does nothing when no camera is open. Stops the dispatcher and joins its thread before
     * stopping the preview, so the runner has finished processing and returned its last buffer
     * before the camera is released. If stopping or releasing throws, the camera field and the
     * buffer map keep their old values.
     */
    private fun releaseCamera() {
        val currentCamera = camera ?: return
        frameDispatcher.setRunning(false)
        if (previewThread != null) {
            try {
                previewThread!!.join()
            } catch (e: InterruptedException) {
                Logger.logException(e)
            }
            previewThread = null
        }
        try {
            currentCamera.stopPreview()
            currentCamera.release()
            camera = null
            callbackBuffers.clear()
        } catch (t: Throwable) {
            Logger.logException(t)
            errorObservable.onNext(t)
        }
    }

    /**
     * Reuses the existing recorder or creates one and resets it. It then configures in the order
     * MediaRecorder requires: camera and sources, then the profile, then a video size that
     * overrides the profile's, then the output file, then prepare.
     */
    private fun prepareRecorder() {
        val currentCamera = camera ?: return
        val preview = previewView ?: return
        val recorder = mediaRecorder ?: MediaRecorder()
        val file = File(StorageFolders.assets, AssetType.VIDEO.fileName)
        videoFile = file
        try {
            mediaRecorder = recorder
            recorder.reset()
            recorder.setCamera(currentCamera)
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER)
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA)
            val videoSize = chooseSize(currentCamera.parameters.let { it.supportedVideoSizes ?: it.supportedPreviewSizes }, orientation)
            // Uses the 1080p profile when the camera supports it, otherwise the highest-quality
            // profile.
            if (CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_1080P)) {
                recorder.setProfile(CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_1080P))
            } else {
                recorder.setProfile(CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_HIGH))
            }
            if (videoSize != null)
                recorder.setVideoSize(videoSize.width, videoSize.height)
            recorder.setOrientationHint(getDisplayOrientation(true))
            recorder.setOutputFile(file.absolutePath)
            recorder.setPreviewDisplay(preview.holder.surface)
            // For example, 30,000,000 µs becomes 30,000 ms.
            if (maxDurationMicros != -1L) recorder.setMaxDuration(TimeUnit.MICROSECONDS.toMillis(maxDurationMicros).toInt())
            // When the duration limit is reached, recording ends through stopRecording, which
            // saves the file.
            recorder.setOnInfoListener { _, what, _ -> if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) stopRecording() }
            recorder.prepare()
        } catch (t: Throwable) {
            Logger.logException(t)
            errorObservable.onNext(t)
        }
    }

    private fun resetTimer() {
        elapsedObservable.onNext(0L)
        timerSubscription?.dispose()
        timerSubscription = null
    }

    /**
     * stopObservable fires even when nothing is recording. Stops and releases the recorder,
     * publishes the file and relocks the camera. Whether or not that succeeds, the timer is reset
     * and the camera is reopened, which creates and prepares a fresh recorder.
     */
    override fun stopRecording() {
        stopObservable.onNext(Unit)
        val recorder = mediaRecorder ?: return
        val file = videoFile ?: return
        val currentCamera = camera ?: return
        try {
            recorder.stop()
            recorder.reset()
            recorder.release()
            savedFileObservable.onNext(file)
            mediaRecorder = null
            currentCamera.lock()
        } catch (t: Throwable) {
            Logger.logException(t)
            errorObservable.onNext(t)
        }
        resetTimer()
        recording = false
        openCamera()
    }

    val currentFrameProcessor: FrameProcessor?
        get() = frameProcessor

    override fun startRecording() {
        restartTrigger.onNext(Unit)
    }

    /**
     * Returns 0..0 when no camera is open.
     */
    override fun getExposureCompensationRange(): Range<Int> {
        val min = camera?.parameters?.minExposureCompensation ?: 0
        val max = camera?.parameters?.maxExposureCompensation ?: 0
        return Range(min, max)
    }

    override fun isAnalyzing(): Boolean {
        return faceDetected
    }

    fun setFaceDetected(detected: Boolean) {
        faceDetected = detected
    }

    /**
     * Stores the requested zoom, while the value applied is truncated and capped: 3.7 becomes
     * index 3, limited to maxZoom.
     */
    override fun setZoom(zoom: Float) {
        val c = camera ?: return
        zoomLevel = zoom
        val params = c.parameters
        params?.zoom = Math.min(zoom.toInt(), c.parameters.maxZoom)
        c.parameters = params
    }

    /**
     * The recorder is stopped but not reset before release, and the surface callback stays
     * registered.
     */
    override fun close() {
        resetTimer()
        if (recording) mediaRecorder?.stop()
        mediaRecorder?.release()
        mediaRecorder = null
        recording = false
        releaseCamera()
    }

    override fun setMaxDuration(micros: Long) {
        maxDurationMicros = micros
    }

    override fun setTextureView(view: AutoFitTextureView) {
        throw UnsupportedOperationException("AutoFit texture view is not supported with old camera implementation")
    }

    override var virtualBackground: FrameProcessor?
        get() = frameProcessor
        set(processor) {
            frameProcessor = processor
        }

    /**
     * Zoom ratios are in hundredths; the last ratio plus one is divided by 100, so a last ratio of
     * 400 gives 4.01. Returns 1 without a camera or ratios.
     */
    override fun getMaxZoom(): Float {
        val c = camera ?: return 1f
        val ratios = c.parameters.zoomRatios
        if (ratios.isEmpty()) return 1f
        return (ratios[ratios.size - 1] + 1) / 100f
    }

    /**
     * Works like stopRecording, but emits recordingStoppedSubject instead of the saved file and
     * deletes the recorded file. Does nothing without both a camera and a recorder.
     */
    override fun cancelRecording() {
        val current = camera ?: return
        val recorder = mediaRecorder ?: return
        try {
            recorder.stop()
            recorder.reset()
            recorder.release()
            current.lock()
            resetTimer()
            recordingStoppedSubject.onNext(Unit)
            mediaRecorder = null
        } catch (e: Exception) {
            Logger.logException(e)
        }
        FileUtils.delete(videoFile)
        recording = false
        openCamera()
    }

    /**
     * Opens the camera right away, then listens for surface changes, each of which reopens it.
     */
    override fun start() {
        openCamera()
        previewView?.holder?.addCallback(surfaceCallback)
    }

    /**
     * Removes the surface callback first so that a surface change cannot reopen the camera during
     * shutdown.
     */
    override fun stop() {
        previewView?.holder?.removeCallback(surfaceCallback)
        val recorder = mediaRecorder
        if (recorder != null) {
            try {
                if (recording) recorder.stop()
                recording = false
                recorder.reset()
                recorder.release()
                mediaRecorder = null
            } catch (t: Throwable) {
                Logger.logException(t)
                errorObservable.onNext(t)
            }
        }
        releaseCamera()
    }

    override fun switchCamera() {
        // cameraId toggles between the back and front facing constants, and that value is used
        // directly as the index for Camera.open.
        cameraId = if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) Camera.CameraInfo.CAMERA_FACING_FRONT else Camera.CameraInfo.CAMERA_FACING_BACK
        openCamera()
    }

    /**
     * Stored so openCamera reapplies it; without an open camera, only the stored value changes.
     */
    override fun setExposureCompensation(value: Int) {
        exposureCompensation = value
        val params = camera?.parameters
        params?.exposureCompensation = value
        camera?.parameters = params
    }

    /**
     * Single-slot hand-off between the camera callback thread and a worker thread. The camera
     * thread posts the newest buffer and returns any frame the worker has not yet taken; the
     * worker takes the buffer, processes it and gives it back to the camera.
     */
    private inner class FrameDispatcher : Runnable {
        private val lock = ReentrantLock()
        private val frameAvailable: Condition = lock.newCondition()

        private var running: Boolean = true
        private var pendingBuffer: ByteBuffer? = null

        internal fun setRunning(running: Boolean) {
            lock.withLock {
                this.running = running
                frameAvailable.signalAll()
            }
        }

        fun onFrameAvailable(data: ByteArray, camera: Camera) {
            // Synchronize with the runner.
            lock.withLock {
                // A frame still waiting is dropped and its array returned to the camera, so only
                // the newest frame gets processed.
                pendingBuffer?.apply {
                    camera.addCallbackBuffer(array())
                    pendingBuffer = null
                }

                // Skip frames whose data is not one of the registered callback buffers.
                if (!callbackBuffers.containsKey(data)) {
                    Logger.log("Skipping frame. Could not find ByteBuffer associated with the image data from the camera.")
                    return
                }

                pendingBuffer = callbackBuffers[data]

                // Hand off the image data to the waiting runner thread.
                frameAvailable.signalAll()
            }
        }

        /**
         * Loops until running is cleared or the thread is interrupted; it also ends if the overlay
         * is null when a frame is taken. Processing happens outside the dispatcher lock, so the
         * camera thread can post the next frame meanwhile, but inside bufferLock.
         */
        override fun run() {
            while (true) {
                var bytesBuffer: ByteBuffer? = null
                lock.withLock {
                    // Wait for the next frame to be received from the camera, since we don't have it
                    // yet. The runner is notified via signal when a new frame is available
                    // from onFrameAvailable. The thread blocks here until that point.
                    while (running && pendingBuffer == null) {
                        try {
                            frameAvailable.await()
                        } catch (e: InterruptedException) {
                            Logger.logException(e)
                            return
                        }
                    }

                    if (!running) return

                    bytesBuffer = pendingBuffer
                    pendingBuffer = null
                }

                val overlay = overlay ?: return
                val buffer = bytesBuffer ?: return
                try {
                    // Pass the camera frame to the frame processor.
                    bufferLock.withLock {
                        val processor = currentFrameProcessor
                        processor?.processBuffer(buffer, ImageInfo.Builder()
                            .setWidth(previewSize!!.width)
                            .setHeight(previewSize!!.height)
                            .setRotation(previewRotation)
                            .build(), overlay)
                    }
                } catch (t: Exception) {
                    Logger.logException(t)
                } finally {
                    // The buffer goes back to the camera even when processing throws, which keeps
                    // the pool at its full count.
                    camera?.addCallbackBuffer(buffer.array())
                }
            }
        }
    }
}
