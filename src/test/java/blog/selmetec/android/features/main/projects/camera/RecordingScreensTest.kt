/*
 * Walks from the app's start into a project's scene editor and on to the camera, audio and
 * background screens, then checks what the project repository stores for the scene or project.
 * EditorStart signs in with a one-scene project, opens it and supplies the nav host; every screen
 * is looked up in that host's child manager and awaited with until, which idles the main looper
 * between 20 ms sleeps. Camera1 is described through ShadowCamera and ShadowCamcorderProfile
 * before the scene opens, a camera2 device is added only for the consent recording, and
 * FrameDeliveringSession shadows the capture session so the test decides when frames arrive.
 * Texture availability and face detection are triggered by hand, the latter through reflection,
 * and EditorStart.close runs after each test.
 */
package blog.selmetec.android.features.main.projects.camera

import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.os.Handler
import android.util.Size
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder
import android.hardware.Camera
import android.media.CamcorderProfile
import android.media.MediaRecorder
import android.content.pm.PackageManager
import android.os.Looper
import android.media.MediaFormat
import android.view.MenuItem
import android.view.View
import blog.selmetec.android.features.main.projects.audiorecording.AudioRecordingFragment
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.camera.LegacyCameraController
import app.databinding.CameraFragmentBinding
import app.databinding.CameraScreenBinding
import app.databinding.FaceDetectedBindingBase
import app.databinding.FenvoTraBinding
import app.databinding.FinishedRecordingBindingBase
import app.databinding.FragmentProjectBinding
import app.background.list.VirtualBackgroundModel
import blog.selmetec.android.features.main.projects.virtualbackground.VirtualBackgroundFragment
import blog.selmetec.data.entity.resources.VirtualBackgroundEntity
import app.storage.StorageFolders
import blog.selmetec.android.Application
import blog.selmetec.android.R
import project.EditorStart
import project.tapShown
import blog.selmetec.android.features.main.projects.camera.facedetected.FaceDetectedFragment
import blog.selmetec.android.features.main.projects.camera.finishedrecording.FinishedRecordingDialogFragment
import blog.selmetec.android.features.main.projects.camera.verifycamera.VerifyingCamera2SupportFragment
import blog.selmetec.android.features.main.projects.fenvotra.FenvoTraFragment
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.database.MainAppDatabase
import blog.selmetec.data.entity.common.Orientation
import blog.storybox.android.features.main.projects.project.ProjectFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCamcorderProfile
import org.robolectric.shadows.ShadowCamera
import java.io.File

/**
 * Recording from the app's start: a signed-in user opens a project from the projects tab, taps its
 * scene, and the scene editor's record button opens the camera check, then the camera on
 * Robolectric's camera; the takes recorded there are stored on the scene.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecordingScreensTest {

    /**
     * The cast fails unless the test application is the app's own Application class.
     */
    private val app = RuntimeEnvironment.getApplication() as Application
    /**
     * A getter, so each read goes to EditorStart.projects.
     */
    private val projects get() = EditorStart.projects
    /**
     * Set by openProject; until's failure message and shown both read it, so neither may run
     * before a project is opened.
     */
    private lateinit var host: NavHostFragment
    private lateinit var scene: Scene
    private lateinit var project: Project

    @After
    fun stop() = EditorStart.close()

    private fun until(condition: () -> Boolean) {
        for (i in 0 until 1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        // The message lists the host's child fragments, showing which screens were present when
        // the wait gave up.
        throw AssertionError("condition not reached; shown: " + host.childFragmentManager.fragments)
    }

    /**
     * Null while the host has no primary navigation fragment.
     */
    private val shown: Fragment? get() = host.childFragmentManager.primaryNavigationFragment

    /**
     * Waits for a T whose view exists, then returns the last T in the manager's list, which can
     * differ from the one that matched when several are present.
     */
    private inline fun <reified T : Fragment> awaitShown(): T {
        until { host.childFragmentManager.fragments.any { it is T && it.view != null } }
        return host.childFragmentManager.fragments.filterIsInstance<T>().last()
    }

    /**
     * Throws if the fragment's view has no data binding attached.
     */
    private fun <T : ViewDataBinding> Fragment.binding(): T = DataBindingUtil.getBinding(requireView())!!

    /** From the start with a stored session: a tap on the project's card in the projects tab opens it. */
    private fun openProject(): ProjectFragment {
        // Points the app's asset folder at filesDir/assets and creates it before the project is
        // made.
        StorageFolders.assets = File(app.filesDir, "assets").apply { mkdirs() }
        // Saves the session and a project named Intro; scene = single() fails unless it has
        // exactly one scene.
        project = EditorStart.signInWithProject("Intro")
        scene = project.scenes.single()
        // host is read only after openFromStart, once the start screens are up.
        return EditorStart.openFromStart().also { host = EditorStart.host }
    }

    /** The project editor's row [position], tapped (or its [child] view) once it is listed. */
    private fun ProjectFragment.tapRow(position: Int, child: (View) -> View = { it }) {
        val rows = binding<FragmentProjectBinding>().projectList
        // Scrolls on every try so rows below the visible area get bound; the holder is polled
        // because binding happens on a later layout pass.
        until { rows.scrollToPosition(position); rows.findViewHolderForAdapterPosition(position) != null }
        // child picks a view inside the row to click; by default the whole row is clicked.
        child(rows.findViewHolderForAdapterPosition(position)!!.itemView).performClick()
    }

    /** A tap on the project's scene opens the scene editor. */
    private fun openScene(): FenvoTraFragment {
        // Robolectric's camera: one back camera with a 1080p profile.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        // One 1080p profile for camera 0: 30 s duration, MPEG-4 with H.264 at 12 Mbit/s, 30 fps,
        // 1920x1080, AAC at 128 kbit/s, 44.1 kHz, mono.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_1080P, ShadowCamcorderProfile.createProfile(
            30, CamcorderProfile.QUALITY_1080P, MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264,
            12_000_000, 30, 1920, 1080, MediaRecorder.AudioEncoder.AAC, 128_000, 44100, 1))
        // Row 1 is the Intro scene: row 0 comes before it in the editor's list.
        openProject().tapRow(1)
        return awaitShown()
    }

    /** Records a take on the camera screen shown, the camera reporting a face if [face]; the finished-recording dialog's save. */
    private fun recordAndSave(face: Boolean) {
        val screen = awaitShown<CameraFragment>()
        val record = screen.binding<CameraScreenBinding>().recordButton
        // Recording starts only after the presenter has the scene's id, so the first tap is held
        // back until then.
        until { screen.presenter.getState().sceneId != null }
        tapShown(record)
        // The second tap below must come after recording has started, or it would not stop a
        // recording.
        until { screen.presenter.getState().isRecording }
        if (face) {
            // Reads LegacyCameraController's private camera from the screen's camera API (the cast
            // fails for any other controller), then the listener the app registered on that
            // Camera, and reports one detected face to it.
            val camera = LegacyCameraController::class.java.getDeclaredField("camera").apply { isAccessible = true }.get(screen.cameraApi) as Camera
            (Camera::class.java.getDeclaredField("mFaceListener").apply { isAccessible = true }.get(camera) as Camera.FaceDetectionListener)
                .onFaceDetection(arrayOf(Camera.Face()), camera)
        }
        tapShown(record)
        // save is nullable in the binding; !! fails if the dialog's layout has no save view.
        awaitShown<FinishedRecordingDialogFragment>().binding<FinishedRecordingBindingBase>().save!!.performClick()
    }

    /**
     * Reads the project again from the repository on each call, so polls see each saved change.
     */
    private fun storedScene() = (projects.getProjectById(project.id).blockingGet() as Project).scenes.single()

    /** The scene editor's record button, the camera check, then the camera (camera1: the host has no camera2 device). */
    private fun openCamera(): CameraFragment {
        // Grants the scene permissions up front, so the record button goes on without a permission
        // prompt.
        shadowOf(app).grantPermissions(*permission.RxPermissionGroups.scenePermissions().toTypedArray())
        tapShown(openScene().binding<FenvoTraBinding>().recordFab)
        // The check's preview texture comes (Robolectric's display makes none).
        val texture = awaitShown<VerifyingCamera2SupportFragment>().binding<CameraFragmentBinding>().textureView
        // The check installs its texture listener only after its view is up, so it is polled
        // before use.
        until { texture.surfaceTextureListener != null }
        // A new SurfaceTexture reported at 1080x1920, portrait; after it the camera screen is
        // awaited.
        texture.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 1080, 1920)
        return awaitShown()
    }

    /** Robolectric's camera2 capture session, whose repeating request delivers the frames the test asks for. */
    @Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl")
    class FrameDeliveringSession : ShadowCameraCaptureSessionImpl() {
        /**
         * The session being shadowed, passed back to the capture callbacks.
         */
        @RealObject lateinit var session: CameraCaptureSession

        @Implementation
        public override fun setRepeatingRequest(request: CaptureRequest, callback: CameraCaptureSession.CaptureCallback, handler: Handler?): Int {
            // Frames are not sent here; the last repeating request's callback is kept, and each
            // call of frames reports three capture starts with frame numbers 0, 1 and 2, all at
            // timestamp 0.
            frames = { repeat(3) { callback.onCaptureStarted(session, request, 0, it.toLong()) } }
            // Returned as the request's sequence id.
            return 1
        }

        /**
         * Static, so it outlives a test; the test resets it before use.
         */
        companion object { var frames: (() -> Unit)? = null }
    }

    @Test
    @Config(shadows = [FrameDeliveringSession::class])
    fun aTakeWithAFaceIsStoredOnItsSceneWithItsConsentVideoAndASecondTakeToo() {
        // Cleared so the wait for frames below passes only once this test's session has set a
        // repeating request.
        FrameDeliveringSession.frames = null
        openCamera()
        // A face is reported during this take, so the face-detected screen follows the save.
        recordAndSave(face = true)

        until { storedScene().takes.isNotEmpty() }
        // Exactly one take after the first recording.
        assertEquals(1, storedScene().takes.size)
        // The consent camera is camera2: Robolectric's back camera with a 1080p stream.
        val camera = ShadowCameraCharacteristics.newCameraCharacteristics().also { shadowOf(it).apply {
            set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
            set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL)
            set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
            set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, Rect(0, 0, 1920, 1080))
            set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder().addOutputSize(Size(1920, 1080)).build())
        } }
        // The camera2 device is added only now, after the first take was recorded on camera1.
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", camera)
        awaitShown<FaceDetectedFragment>().binding<FaceDetectedBindingBase>().recordConsent.performClick()
        // The consent recording opens a camera screen whose state has consentVideo set; it is
        // polled because the screen change is asynchronous.
        until { (shown as? CameraFragment)?.presenter?.getState()?.consentVideo == true }
        val texture = (shown as CameraFragment).binding<CameraScreenBinding>().textureView
        until { texture.surfaceTextureListener != null }
        // The view gets a real SurfaceTexture first, so the one passed to
        // onSurfaceTextureAvailable is non-null.
        texture.setSurfaceTexture(SurfaceTexture(0))
        texture.surfaceTextureListener!!.onSurfaceTextureAvailable(texture.surfaceTexture!!, 1080, 1920)
        val screen = awaitShown<CameraFragment>()
        val record = screen.binding<CameraScreenBinding>().recordButton
        // Set once the consent camera has called setRepeatingRequest on the shadowed session.
        until { FrameDeliveringSession.frames != null }
        tapShown(record)
        // The three frames arrive right after the record tap; only then is recording polled.
        FrameDeliveringSession.frames!!()
        until { screen.presenter.getState().isRecording }
        tapShown(record)
        awaitShown<FinishedRecordingDialogFragment>().binding<FinishedRecordingBindingBase>().save!!.performClick()

        until { storedScene().consents.isNotEmpty() }
        // Still one take next to one consent: the consent recording is stored as a consent, not as
        // another take.
        assertEquals(listOf(1, 1), storedScene().let { listOf(it.takes.size, it.consents.size) })

        // A second take on the same scene: the record button opens the camera, the check being stored.
        tapShown(awaitShown<FenvoTraFragment>().binding<FenvoTraBinding>().recordFab)
        // No face this time, so the save leads back without a consent step.
        recordAndSave(face = false)
        // The second take joins the first on the same scene.
        until { storedScene().takes.size == 2 }
    }

    @Test
    fun aDeniedCameraPermissionOpensNoCamera() {
        val editor = openScene()
        tapShown(editor.binding<FenvoTraBinding>().recordFab)
        // No permission was granted in this test, so the record tap asked for one and Robolectric
        // kept the request.
        val asked = shadowOf(editor.requireActivity()).lastRequestedPermission
        // Answers the request with every asked permission denied, in the order requested.
        editor.requireActivity().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        // A fixed 20 rounds of about 20 ms, since waiting for something not to happen has no
        // condition for until to poll.
        repeat(20) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        // The scene editor is still the primary screen, so no camera was opened.
        assertEquals(editor, shown)
    }

    @Test
    fun aBackgroundPickedOnTheCameraIsSetOnTheScene() {
        // Stores one landscape background, vb-1 named Office, straight through the DAO before the
        // camera opens.
        MainAppDatabase.getInstance(app).virtualBackgroundDao().insertAllList(listOf(VirtualBackgroundEntity("vb-1", "Office", null,
            Orientation.LANDSCAPE, "https://assets.example/office.jpg", "image", true, null)))
        // In this flow the camera screen's flashIcon opens the virtual background picker.
        tapShown(openCamera().binding<CameraScreenBinding>().flashIcon)
        val picker = awaitShown<VirtualBackgroundFragment>()
        // Waits until at least one listed entry carries a background, i.e. the stored rows are
        // loaded.
        until { picker.adapter.items.any { (it as VirtualBackgroundModel).background != null } }
        val office = picker.adapter.items.map { it as VirtualBackgroundModel }.single { it.background?.name == "Office" }
        // Pushes the entry into the adapter's click subject as if its row were tapped.
        picker.adapter.getClickSubject().onNext(office)

        until { storedScene().virtualBackground?.name != null }
        // Both the background's name and its id are stored on the scene.
        assertEquals(listOf("Office", "vb-1"), storedScene().virtualBackground!!.let { listOf(it.name, it.virtualBackgroundId) })
    }

    /** A project's first voice-over, recorded on Robolectric's microphone and AAC encoder from the project editor's voice-over row. */
    @Test
    fun aFirstVoiceOverRecordedFromTheEditorIsStoredWithTheProject() {
        // The device's AAC encoder: it passes the PCM through as its output.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, ShadowMediaCodec.CodecConfig(8192, 8192) { input, output -> output.put(input) })
        // Granted up front, so recording goes on without a permission prompt.
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        // Rows: the opener, Intro, the closer, the voice-over.
        openProject().tapRow(3)
        val screen = awaitShown<AudioRecordingFragment>()
        // The record button is used only once the presenter has loaded the project.
        until { screen.presenter.getState().project != null }
        val record = screen.requireView().findViewById<View>(R.id.recordButton)!!
        record.performClick() // 3, 2, 1, then the recorder starts
        until { screen.presenter.getState().isRecording }
        // The overlay being recorded; its asset path is where the recorder writes.
        val overlay = screen.presenter.getState().audioOverlays.single { it.isRecordingInProgress }.overlay
        // Registers a 44.1 kHz mono AAC track, 2,000,000 µs (2 s) long with 16 bytes of data, at
        // that path, for whatever reads the file after recording.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(overlay.asset.localPath), MediaFormat.createAudioFormat(
            MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 1).apply { setLong(MediaFormat.KEY_DURATION, 2_000_000) }, ByteArray(16))
        // Second tap stops the recorder.
        record.performClick()
        until { !screen.presenter.getState().isRecording }
        // Calls the private menu handler with an empty RoboMenuItem, after which the overlay is
        // expected in storage.
        AudioRecordingFragment::class.java.getDeclaredMethod("onMenuItemClick", MenuItem::class.java)
            .apply { isAccessible = true }.invoke(screen, RoboMenuItem())

        fun stored() = (projects.getProjectById(project.id).blockingGet() as Project).audioOverlays
        until { stored().size == 1 }
        // The stored duration, 2,000,000 µs, is the KEY_DURATION given to the extractor's track
        // above.
        assertEquals(2_000_000L, stored().single { it.id == overlay.id }.asset.metadata!!.duration)
    }
}
