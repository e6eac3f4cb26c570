package app.camera

import android.hardware.Camera
import android.view.SurfaceView
import androidx.fragment.app.FragmentActivity
import app.storage.StorageFolders
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import android.media.CamcorderProfile
import android.media.MediaRecorder
import org.robolectric.shadows.ShadowCamcorderProfile
import org.robolectric.shadows.ShadowCamera
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CameraRecordingTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /** After the camera2 check the selector hands out camera2; otherwise the camera1 controller. */
    @Test
    fun selectorPicksTheApiTheCheckAllows() {
        val factory = CameraApiFactory()
        val camera1 = factory.createCamera1Api(activity)
        val camera2 = Camera2VideoRecorder(activity)
        val selector = factory.createCameraSelector(CameraApiSelector(camera1, camera2))

        assertSame(camera2, selector.selectCameraApi(true))
        assertSame(camera1, selector.selectCameraApi(false))
    }

    /** A take recorded on Robolectric's camera (which lists no separate video sizes) through the camera1 controller is handed out as the take file. */
    @Test
    fun recordedTakeIsHandedOutAsSavedFile() {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_1080P, ShadowCamcorderProfile.createProfile(
            30, CamcorderProfile.QUALITY_1080P, MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264,
            12_000_000, 30, 1920, 1080, MediaRecorder.AudioEncoder.AAC, 128_000, 44100, 1))
        StorageFolders.assets = File(activity.filesDir, "assets").apply { mkdirs() }
        val camera = LegacyCameraController(activity)
        val errors = mutableListOf<Throwable>()
        camera.errorObservable.subscribe { errors += it }
        val started = CountDownLatch(1)
        camera.recordStartObservable.subscribe { started.countDown() }
        val saved = mutableListOf<File>()
        camera.savedFileObservable.subscribe { saved += it }

        camera.setSurfaceView(SurfaceView(activity))
        camera.start()
        camera.startRecording()
        assertTrue("recording did not start: $errors", started.await(3, TimeUnit.SECONDS))
        camera.stopRecording()

        assertEquals(emptyList<Throwable>(), errors)
        assertEquals(1, saved.size)
        assertEquals(StorageFolders.assets, saved[0].parentFile)
        camera.stop()
    }
}
