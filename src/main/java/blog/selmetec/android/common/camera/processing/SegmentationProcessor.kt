/*
 * Runs a detector on camera images, NV21 buffers or bitmaps and passes each result to subclass
 * callbacks, while tracking latency and frames per second. Every input path ends in
 * requestDetectInImage, which calls detectInImage and then adds success and failure listeners on a
 * single-thread executor through addTaskCallbacks. The processing flag is raised before the
 * listeners are added, then cleared under lock with a signal when a listener finishes, which lets
 * processBitmap block until the result is handled. The buffer path keeps at most one frame in
 * flight and one pending, and a newer pending frame replaces an older one.
 */
package blog.selmetec.android.common.camera.processing

import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.media.Image
import android.os.SystemClock
import android.util.SparseIntArray
import android.view.Surface
import blog.selmetec.data.entity.common.Orientation
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import logging.Logger
import app.camera2.FrameProcessor
import app.camera2.ImageInfo
import app.camera2.ShutdownExecutor
import app.camera2.YuvBitmapConverter
import java.nio.ByteBuffer
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Executors
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.math.max
import kotlin.math.min

abstract class SegmentationProcessor<T> : FrameProcessor {
    /**
     * Maps a Surface.ROTATION_* value to degrees. SparseIntArray returns 0 for any other key.
     */
    private val frontRotationMap = SparseIntArray()
    private val backRotationMap = SparseIntArray()

    private val frontRotation = 90
    private val backRotation = 270

    private var isShutdown = false

    /**
     * Written on the executor thread and read by the callers of isReady and waitUntilIdle.
     */
    @Volatile
    private var processing = false
    private val lock = ReentrantLock()
    private val frameDone: Condition = lock.newCondition()

    /**
     * Once a second, copies framesInSecond into fps and clears it.
     */
    private val fpsTimer = Timer()
    private val executor = ShutdownExecutor(Executors.newSingleThreadExecutor())

    private var frameCount = 0
    private var totalLatency: Long = 0
    private var maxLatency: Long = 0
    private var minLatency = Long.MAX_VALUE

    private var totalWaitTime: Long = 0
    private var maxWaitTime: Long = 0
    private var minWaitTime = Long.MAX_VALUE

    // Frame count that have been processed so far in an one second interval to calculate FPS.
    private var framesInSecond = 0

    // Frames per second.
    private var fps = 0

    /**
     * The newest frame offered by processBuffer that has not started yet.
     */
    private var pendingData: ByteBuffer? = null
    private var pendingMetadata: ImageInfo? = null

    /**
     * The frame being detected now. Non-null means a frame is in flight.
     */
    private var processingData: ByteBuffer? = null
    private var processingMetadata: ImageInfo? = null

    init {
        frontRotationMap.append(
            Surface.ROTATION_0, 90
        )

        frontRotationMap.append(
            Surface.ROTATION_90, 0
        )

        frontRotationMap.append(
            Surface.ROTATION_180, 270
        )

        frontRotationMap.append(
            Surface.ROTATION_270, 180
        )

        backRotationMap.append(
            Surface.ROTATION_0, 270
        )

        backRotationMap.append(
            Surface.ROTATION_90, 180
        )

        backRotationMap.append(
            Surface.ROTATION_180, 90
        )

        backRotationMap.append(
            Surface.ROTATION_270, 0
        )

        fpsTimer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                fps = framesInSecond
                framesInSecond = 0
            }
        }, 0, 1000)

    }

    protected abstract fun detectInImage(image: InputImage): Task<T>

    protected abstract fun onSuccess(results: T, graphicOverlay: GraphicOverlay)

    protected abstract fun onFailure(e: Exception)

    /**
     * Returns true while a detection task is in flight, so "ready" here means busy.
     */
    override fun isReady(): Boolean {
        return processing
    }

    open fun setProcessing(_processing: Boolean) {
        this.processing = _processing
    }

    /**
     * Stops processing and releases the executor and the FPS timer.
     */
    override fun stop() {
        // isShutdown stops processPendingFrame from starting further detections. A cancelled Timer
        // cannot be scheduled again.
        executor.shutdown()
        isShutdown = true
        resetLatencyStats()
        fpsTimer.cancel()
    }

    /**
     * Blocks until a listener has finished, so the overlay has been updated on return. Calling
     * this on the executor thread would block the listeners it waits for.
     */
    override fun processBitmap(bitmap: Bitmap, graphicOverlay: GraphicOverlay) {
        val startMs = SystemClock.elapsedRealtime()
        val inputImage = InputImage.fromBitmap(bitmap, 0)
        requestDetectInImage(inputImage, graphicOverlay,  /* originalCameraImage = */
            null,  /* shouldShowFps =*/
            false,
            startMs,
            null
        )
        waitUntilIdle()
    }

    /**
     * Same as processBitmap without the wait, so results arrive later on the executor.
     */
    open fun submitBitmap(bitmap: Bitmap, graphicOverlay: GraphicOverlay) {
        val startMs = SystemClock.elapsedRealtime()
        val inputImage = InputImage.fromBitmap(bitmap, 0)
        requestDetectInImage(inputImage, graphicOverlay,  /* originalCameraImage = */
            null,  /* shouldShowFps =*/
            false,
            startMs,
            null
        )
    }

    private fun waitUntilIdle() {
        lock.lock()
        try {
            // Loops on the flag rather than on one signal, which covers spurious wake-ups and a
            // flag cleared before the wait begins.
            while (isReady()) {
                frameDone.await()
            }
        } finally {
            lock.unlock()
        }
    }

    override fun processImage(
        mediaImage: Image, graphicOverlay: GraphicOverlay,
        sensorRotation: Int, surfaceRotation: Int, facing: Int, orientation: Orientation?) {
        val startTime = SystemClock.elapsedRealtime()

        // For portrait or square orientation, adds sensorRotation + 270 before the map value.
        // Example: a back sensor at 270 with a back lens at ROTATION_0 gives 540 + 270 = 810,
        // which becomes 90. A front sensor at 90 with a front lens gives 360 + 270, which becomes
        // 270.
        var scorePaddingRight = 0
        if (orientation == Orientation.PORTRAIT || orientation == Orientation.SQUARE) {
            scorePaddingRight += sensorRotation + 270
        }

        // The map depends on sensorRotation and facing together. A back lens uses backRotationMap
        // only when sensorRotation is 270, and otherwise the maps swap.
        val rotation: Int =
            if (sensorRotation == backRotation) { // Back camera rotation
                val rotationCompensation = if (facing == CameraCharacteristics.LENS_FACING_BACK)
                    backRotationMap[surfaceRotation]
                else
                    frontRotationMap[surfaceRotation]
                (scorePaddingRight + rotationCompensation) % 360
            } else { // Front camera rotation
                val rotationCompensation = if (facing == CameraCharacteristics.LENS_FACING_BACK)
                    frontRotationMap[surfaceRotation]
                else
                    backRotationMap[surfaceRotation]
                (scorePaddingRight + rotationCompensation) % 360
            }

        val inputImage = InputImage.fromMediaImage(mediaImage, rotation)

        // The Image goes in as previousImage, so it is closed only after a listener has run.
        requestDetectInImage(inputImage, graphicOverlay,  /* originalCameraImage = */
            null,  /* shouldShowFps= */
            false,
            startTime,
            mediaImage
        )
    }

    /**
     * Synchronized with processPendingFrame on the same instance, so the pending/processing
     * hand-off cannot interleave with the completion listener.
     */
    @Synchronized
    override fun processBuffer(
        data: ByteBuffer,
        frameMetadata: ImageInfo,
        graphicOverlay: GraphicOverlay
    ) {
        pendingData = data
        pendingMetadata = frameMetadata
        // Starts at once only when nothing is in flight. Otherwise the completion listener in
        // detectFrame picks up the pending frame.
        if (processingData == null && processingMetadata == null) {
            processPendingFrame(graphicOverlay)
        }
    }

    @Synchronized
    private fun processPendingFrame(graphicOverlay: GraphicOverlay) {
        // With nothing pending, this sets both processing fields to null, which lets the next
        // processBuffer start at once. After stop, a frame is still moved but not detected, so
        // processingData stays set and later frames only wait in pending.
        processingData = pendingData
        processingMetadata = pendingMetadata
        pendingData = null
        pendingMetadata = null
        if (processingData != null && processingMetadata != null && !isShutdown) {
            detectFrame(processingData!!, processingMetadata!!, graphicOverlay)
        }
    }

    private fun detectFrame(
        data: ByteBuffer,
        frameMetadata: ImageInfo,
        graphicOverlay: GraphicOverlay
    ) {
        val startMs = SystemClock.elapsedRealtime()
        val cameraImage = YuvBitmapConverter.toBitmap(data, frameMetadata)
        val inputImage = InputImage.fromByteBuffer(data, frameMetadata.getWidth(), frameMetadata.getHeight(), frameMetadata.getRotation(), ImageFormat.NV21)
        // The complete listener fires after success or failure, so the next pending frame starts
        // either way.
        requestDetectInImage(inputImage, graphicOverlay, cameraImage, true, startMs, null)
            .addOnCompleteListener(executor) { processPendingFrame(graphicOverlay) }
    }

    private fun requestDetectInImage(
        image: InputImage,
        graphicOverlay: GraphicOverlay,
        originalCameraImage: Bitmap?,
        shouldShowFps: Boolean,
        startMs: Long,
        previousImage: Image?,
        disposeImage: Boolean = false
    ): Task<T> {
        // addTaskCallbacks raises the flag before returning, so waitUntilIdle in processBitmap
        // always sees it set.
        return addTaskCallbacks(detectInImage(image), graphicOverlay, originalCameraImage, shouldShowFps, startMs, previousImage)
    }

    private fun resetLatencyStats() {
        frameCount = 0
        totalLatency = 0L
        maxLatency = 0L
        minLatency = Long.MAX_VALUE
        totalWaitTime = 0L
        maxWaitTime = 0L
        minWaitTime = Long.MAX_VALUE
    }

    private fun addTaskCallbacks(
        task: Task<T>,
        graphicOverlay: GraphicOverlay,
        originalCameraImage: Bitmap?,
        shouldShowFps: Boolean,
        startMs: Long,
        previousImage: Image?
    ): Task<T> {
        val waitStartMs = SystemClock.elapsedRealtime()
        // Raised before any listener is added, so a task that has already finished cannot clear
        // the flag before it is set.
        setProcessing(true)

        return task.addOnSuccessListener(executor) { results ->
            val doneMs = SystemClock.elapsedRealtime()
            val latencyMs = doneMs - startMs
            val waitMs = doneMs - waitStartMs
            // Totals cover at most 500 frames before they restart. Latency counts from startMs and
            // wait counts from when the listeners were added. Example: a request started at 100,
            // listeners added at 104 and done at 130 gives latency 30 and wait 26.
            if (frameCount >= 500) {
                resetLatencyStats()
            }
            frameCount++
            framesInSecond++
            totalLatency += latencyMs
            maxLatency = max(latencyMs, maxLatency)
            minLatency = min(latencyMs, minLatency)
            totalWaitTime += waitMs
            maxWaitTime = max(waitMs, maxWaitTime)
            minWaitTime = min(waitMs, minWaitTime)

            onSuccess(results, graphicOverlay)

            previousImage?.close()

            // Clearing the flag and signalling under the lock pairs with the await in
            // waitUntilIdle, so a waiter cannot miss the signal between its check and its await.
            lock.withLock {
                setProcessing(false)
                frameDone.signalAll()
            }

        }.addOnFailureListener(executor) { e ->
            graphicOverlay.postInvalidate()
            val error = "Failed to process. Error: " + e.getLocalizedMessage()
            Logger.error(error)
            e.printStackTrace()

            onFailure(e)

            // The failure path also closes the Image and clears the flag, so neither waiters nor
            // the pending-frame chain are left stuck.
            previousImage?.close()

            lock.withLock {
                setProcessing(false)
                frameDone.signalAll()
            }

        }
    }

    companion object
}
