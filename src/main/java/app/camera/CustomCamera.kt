/*
 * Gives callers one camera interface whose start, stop and recording methods return nothing. What
 * happens later comes back on the six PublishSubject streams: camera opened, recording started,
 * elapsed time, stop, the saved file, or an error.
 */
package app.camera

import android.util.Range
import android.view.SurfaceView
import app.camera2.FrameProcessor
import blog.selmetec.android.common.camera.AutoFitTextureView
import blog.selmetec.android.common.camera.processing.GraphicOverlay
import blog.selmetec.data.entity.common.Orientation
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.File

/**
 * A camera that previews and records video: Camera2VideoRecorder (camera2) or
 * LegacyCameraController (camera1). Elapsed times are in microseconds.
 */
interface CustomCamera {
    val elapsedObservable: PublishSubject<Long>
    val errorObservable: PublishSubject<Throwable>
    val recordStartObservable: PublishSubject<Unit>
    val stopObservable: PublishSubject<Unit>
    /**
     * PublishSubject replays nothing, so a subscriber added after the file is emitted misses it.
     */
    val savedFileObservable: PublishSubject<File>
    val openedObservable: PublishSubject<Unit>
    var orientation: Orientation
    var overlay: GraphicOverlay?
    var virtualBackground: FrameProcessor?

    fun cancelRecording()
    fun setSurfaceView(view: SurfaceView)
    fun startRecording()
    fun getExposureCompensationRange(): Range<Int>
    fun setZoom(percent: Float)
    fun close()
    fun isAnalyzing(): Boolean
    /**
     * Takes microseconds, like the elapsed times: a 30 s cap is 30,000,000.
     */
    fun setMaxDuration(durationMicros: Long)
    fun setTextureView(view: AutoFitTextureView)
    fun stopRecording()
    fun getMaxZoom(): Float
    fun start()
    fun stop()
    fun switchCamera()
    fun setExposureCompensation(ec: Int)
}
