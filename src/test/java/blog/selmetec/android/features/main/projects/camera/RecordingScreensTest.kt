package blog.selmetec.android.features.main.projects.camera

import android.content.ComponentName
import android.hardware.Camera
import android.media.CamcorderProfile
import android.media.MediaRecorder
import android.os.Looper
import android.view.SurfaceView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.camera.LegacyCameraController
import app.databinding.CameraFragmentBinding2
import app.databinding.FinishedRecordingBindingBase
import app.lifecycle.BaseFragment
import blog.selmetec.android.features.main.projects.camera.CameraData
import blog.selmetec.android.features.main.projects.camera.CameraFragment
import app.storage.StorageFolders
import blog.selmetec.android.R
import blog.selmetec.android.StartApp
import blog.selmetec.android.features.main.projects.camera.finishedrecording.FinishedRecordingData
import blog.selmetec.android.features.main.projects.camera.finishedrecording.FinishedRecordingDialogFragment
import blog.selmetec.android.service.processing.ProcessingService
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.database.MainAppDatabase
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.repository.project.ProjectContentProvider
import dagger.hilt.EntryPoints
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import blog.selmetec.data.entity.user.UserInfoEntity
import blog.selmetec.data.repository.user.UserContentProvider
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamcorderProfile
import org.robolectric.shadows.ShadowCamera
import java.io.File
import app.background.list.VirtualBackgroundModel
import blog.selmetec.android.features.main.projects.virtualbackground.VirtualBackgroundData
import blog.selmetec.android.features.main.projects.virtualbackground.VirtualBackgroundFragment
import blog.selmetec.data.entity.resources.VirtualBackgroundEntity

/**
 * Recording from the running app, through the project graph's destinations the camera opens: a
 * take recorded on Robolectric's camera through the camera controller comes to the
 * finished-recording dialog, whose "save" stores it as a take of its scene; a background picked in
 * the virtual-background sheet is set on the scene.
 */
@RunWith(RobolectricTestRunner::class)
class RecordingScreensTest {

    private val app = RuntimeEnvironment.getApplication() as blog.selmetec.android.Application

    @After
    fun closeDatabase() {
        MainAppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
            .let { (it.get(null) as MainAppDatabase?)?.close(); it.set(null, null) }
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun recordTake(): File {
        cameraDevice()
        val camera = LegacyCameraController(app)
        val saved = mutableListOf<File>()
        var started = false
        camera.recordStartObservable.subscribe { started = true }
        camera.savedFileObservable.subscribe { saved += it }
        camera.setSurfaceView(SurfaceView(app))
        camera.start()
        camera.startRecording()
        idleUntil { started }
        camera.stopRecording()
        camera.stop()
        return saved.single()
    }

    private fun cameraDevice() {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_1080P, ShadowCamcorderProfile.createProfile(
            30, CamcorderProfile.QUALITY_1080P, MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264,
            12_000_000, 30, 1920, 1080, MediaRecorder.AudioEncoder.AAC, 128_000, 44100, 1))
        StorageFolders.assets = File(app.filesDir, "assets").apply { mkdirs() }
    }

    private val projects by lazy {
        // A signed-in user: the project store makes projects for the stored user.
        Robolectric.setupContentProvider(UserContentProvider::class.java, "${app.packageName}.USER_AUTHORITY")
        EntryPoints.get(app, UserContentProvider.UserRepositoryProvider::class.java).userRepository
            .saveUser(UserInfoEntity(id = "u-1", username = "anna", email = "anna@example.com")).blockingGet()
        EntryPoints.get(app, ProjectContentProvider.RepositoryProvider::class.java).getRepository()
    }
    private val project by lazy { projects.createProject(Orientation.LANDSCAPE).blockingGet() as Project }
    private val scene by lazy { Scene.createEmptyScene(project.id).copy(name = "Intro") }

    private fun storedScene() = (projects.getProjectById(project.id).blockingGet() as Project).scenes.single()

    /** Starts the app with a stored project of one scene and opens the project graph's [action] (or destination) with [args]. */
    private inline fun <reified T : androidx.fragment.app.Fragment> open(action: Int, vararg args: Pair<String, Any>): T {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        projects.insertProject(project.copy(scenes = listOf(scene))).blockingGet()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, ProcessingService::class.java))
        val main = StartApp.start().main
        val host = NavHostFragment()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val graph = host.navController.navInflater.inflate(R.xml.project_graph)
        graph.setStartDestination(graph.getAction(action)?.destinationId ?: action)
        host.navController.setGraph(graph, bundleOf("request_id" to 0, *args))
        idleUntil { host.childFragmentManager.fragments.any { it is T && it.view != null } }
        return host.childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    @Test
    fun aRecordedTakeIsSavedToItsScene() {
        val take = recordTake()
        val dialog = open<FinishedRecordingDialogFragment>(R.id.ACTION_TO_FINISHED_RECORDING,
            "data" to FinishedRecordingData(scene.id, take, false, false))
        (FinishedRecordingDialogFragment::class.java.superclass.superclass.getDeclaredMethod("getBinding")
            .apply { isAccessible = true }.invoke(dialog) as FinishedRecordingBindingBase).save!!.performClick()

        idleUntil { storedScene().takes.isNotEmpty() }
        assertEquals(take.absolutePath, storedScene().takes.single().content.localPath)
    }

    /** The camera screen (camera1 on Robolectric's camera): record, stop, and the dialog's save stores the take. */
    @Test
    fun aTakeRecordedOnTheCameraScreenIsSavedToItsScene() {
        cameraDevice()
        val screen = open<CameraFragment>(R.id.cameraFragment,
            "data" to CameraData(false, Orientation.LANDSCAPE, false, scene.id, false, 60_000_000, null))
        val record = (BaseFragment::class.java.getDeclaredMethod("getBinding").apply { isAccessible = true }
            .invoke(screen) as CameraFragmentBinding2).recordButton
        idleUntil { screen.presenter.getState().sceneId != null }
        record.performClick()
        idleUntil { screen.presenter.getState().isRecording }
        record.performClick()
        val host = screen.parentFragmentManager
        idleUntil { host.fragments.any { it is FinishedRecordingDialogFragment && it.view != null } }
        val dialog = host.fragments.filterIsInstance<FinishedRecordingDialogFragment>().single()
        (FinishedRecordingDialogFragment::class.java.superclass.superclass.getDeclaredMethod("getBinding")
            .apply { isAccessible = true }.invoke(dialog) as FinishedRecordingBindingBase).save!!.performClick()

        idleUntil { storedScene().takes.isNotEmpty() }
        assertEquals(1, storedScene().takes.size)
    }

    @Test
    fun aPickedVirtualBackgroundIsSetOnTheScene() {
        MainAppDatabase.getInstance(app).virtualBackgroundDao().insertAllList(listOf(VirtualBackgroundEntity("vb-1", "Office", null,
            Orientation.LANDSCAPE, "https://assets.example/office.jpg", "image", true, null)))
        val picker = open<VirtualBackgroundFragment>(R.id.ACTION_TO_VIRTUAL_BACKGROUND,
            "data" to VirtualBackgroundData(scene.id, Orientation.LANDSCAPE))
        idleUntil { picker.adapter.items.any { (it as VirtualBackgroundModel).background != null } }

        picker.adapter.getClickSubject().onNext(picker.adapter.items.map { it as VirtualBackgroundModel }.single { it.background?.name == "Office" })
        idleUntil { storedScene().virtualBackground?.name != null }
        assertEquals(listOf("Office", "vb-1"), storedScene().virtualBackground!!.let { listOf(it.name, it.virtualBackgroundId) })
    }
}
