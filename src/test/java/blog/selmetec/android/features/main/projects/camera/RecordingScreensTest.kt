package blog.selmetec.android.features.main.projects.camera

import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.media.CamcorderProfile
import android.media.MediaRecorder
import android.content.pm.PackageManager
import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.camera.LegacyCameraController
import app.databinding.CameraFragmentBinding
import app.databinding.CameraFragmentBinding2
import app.databinding.FaceDetectedBindingBase
import app.databinding.FenvoTraBinding
import app.databinding.FinishedRecordingBindingBase
import app.databinding.FragmentProjectBinding
import app.events7.ProjectModel
import app.background.list.VirtualBackgroundModel
import blog.selmetec.android.features.main.projects.virtualbackground.VirtualBackgroundFragment
import blog.selmetec.data.entity.resources.VirtualBackgroundEntity
import app.injection.LayoutIds
import app.injection.StringIds2
import app.listitem.ListItemModel
import app.state2.ItemState
import app.storage.StorageFolders
import blog.selmetec.android.Application
import blog.selmetec.android.R
import blog.selmetec.android.StartApp
import blog.selmetec.android.features.main.projects.camera.facedetected.FaceDetectedFragment
import blog.selmetec.android.features.main.projects.camera.finishedrecording.FinishedRecordingDialogFragment
import blog.selmetec.android.features.main.projects.camera.verifycamera.VerifyingCamera2SupportFragment
import blog.selmetec.android.features.main.projects.fenvotra.FenvoTraFragment
import blog.selmetec.android.features.options.OptionsDialogFragment
import blog.selmetec.android.features.main.projects.ProjectsFragment
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.database.MainAppDatabase
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.user.AuthenticationTokensEntity
import blog.selmetec.data.entity.user.UserInfoEntity
import blog.selmetec.data.repository.project.ProjectContentProvider
import blog.selmetec.data.repository.user.UserContentProvider
import blog.storybox.android.features.main.projects.project.ProjectFragment
import dagger.hilt.EntryPoints
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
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
import server.AuthEndpoints
import server.StandInServer
import java.io.File

/**
 * Recording from the app's start: a signed-in user opens a project from the projects tab, taps its
 * scene, and the scene editor's record button opens the camera check, then the camera on
 * Robolectric's camera; the takes recorded there are stored on the scene.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecordingScreensTest {

    private val app = RuntimeEnvironment.getApplication() as Application
    private val server = StandInServer.start(AuthEndpoints(AuthEndpoints.User("u-1", "anna@example.com", "secret"))).useAsAppServer()
    private val users get() = EntryPoints.get(app, UserContentProvider.UserRepositoryProvider::class.java).userRepository
    private val projects get() = EntryPoints.get(app, ProjectContentProvider.RepositoryProvider::class.java).getRepository()
    private lateinit var host: NavHostFragment
    private lateinit var scene: Scene
    private lateinit var project: Project

    @After
    fun stop() {
        server.stop()
        users.clearSession().blockingGet()
        MainAppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
            .let { (it.get(null) as MainAppDatabase?)?.close(); it.set(null, null) }
    }

    private fun until(condition: () -> Boolean) {
        for (i in 0 until 1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not reached; shown: " + host.childFragmentManager.fragments)
    }

    private val shown: Fragment? get() = host.childFragmentManager.primaryNavigationFragment

    private inline fun <reified T : Fragment> awaitShown(): T {
        until { host.childFragmentManager.fragments.any { it is T && it.view != null } }
        return host.childFragmentManager.fragments.filterIsInstance<T>().last()
    }

    private fun <T : ViewDataBinding> Fragment.binding(): T = DataBindingUtil.getBinding(requireView())!!

    /** From the start with a stored session: the projects tab opens the project, a tap on its scene the scene editor. */
    private fun openScene(): FenvoTraFragment {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        users.saveUser(UserInfoEntity(id = "u-1", username = "anna", email = "anna@example.com",
            authenticationTokens = AuthenticationTokensEntity("access", 3600, "refresh", "collaboration"))).blockingGet()
        project = projects.createProject(Orientation.LANDSCAPE).blockingGet() as Project
        scene = Scene.createEmptyScene(project.id).copy(name = "Intro")
        projects.insertProject(project.copy(scenes = listOf(scene))).blockingGet()
        // Robolectric's camera: one back camera with a 1080p profile.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_1080P, ShadowCamcorderProfile.createProfile(
            30, CamcorderProfile.QUALITY_1080P, MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264,
            12_000_000, 30, 1920, 1080, MediaRecorder.AudioEncoder.AAC, 128_000, 44100, 1))
        StorageFolders.assets = File(app.filesDir, "assets").apply { mkdirs() }

        val started = StartApp.start()
        host = started.screen!!.childFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        until { shown?.view != null }
        started.main.supportFragmentManager.findFragmentById(R.id.mainFragment)!!.childFragmentManager.fragments
            .filterIsInstance<OptionsDialogFragment>().forEach { it.dismiss() }
        // The main tab's host: the projects tab, and the project graph it opens.
        host = shown!!.childFragmentManager.findFragmentById(R.id.main_tab_nav_host) as NavHostFragment
        until { (shown as? ProjectsFragment)?.adapter?.items?.isNotEmpty() == true }
        // The projects tab's "open" answer for the project.
        started.main.fragmentResultSubject.onNext(ItemState().apply {
            index = app.resources.getInteger(LayoutIds.dialogRequestCode)
            total = ItemState.stateIdle
            payload = ListItemModel(title = StringIds2.titleSelect, icon = 0, parcelableData = ProjectModel(project))
        })
        val scenes = awaitShown<ProjectFragment>().binding<FragmentProjectBinding>().projectList
        until { scenes.findViewHolderForAdapterPosition(0) != null }
        scenes.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return awaitShown()
    }

    /** Records a take on the camera screen shown, the camera reporting a face if [face]; the finished-recording dialog's save. */
    private fun recordAndSave(face: Boolean) {
        val screen = awaitShown<CameraFragment>()
        val record = screen.binding<CameraFragmentBinding2>().recordButton
        until { screen.presenter.getState().sceneId != null }
        record.performClick()
        until { screen.presenter.getState().isRecording }
        if (face) {
            val camera = LegacyCameraController::class.java.getDeclaredField("camera").apply { isAccessible = true }.get(screen.cameraApi) as Camera
            (Camera::class.java.getDeclaredField("mFaceListener").apply { isAccessible = true }.get(camera) as Camera.FaceDetectionListener)
                .onFaceDetection(arrayOf(Camera.Face()), camera)
        }
        record.performClick()
        awaitShown<FinishedRecordingDialogFragment>().binding<FinishedRecordingBindingBase>().save!!.performClick()
    }

    private fun storedScene() = (projects.getProjectById(project.id).blockingGet() as Project).scenes.single()

    /** The scene editor's record button, the camera check, then the camera (camera1: the host has no camera2 device). */
    private fun openCamera(): CameraFragment {
        shadowOf(app).grantPermissions(*permission.RxPermissionGroups.scenePermissions().toTypedArray())
        openScene().binding<FenvoTraBinding>().recordFab.performClick()
        // The check's preview texture comes (Robolectric's display makes none).
        val texture = awaitShown<VerifyingCamera2SupportFragment>().binding<CameraFragmentBinding>().textureView
        until { texture.surfaceTextureListener != null }
        texture.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 1080, 1920)
        return awaitShown()
    }

    @Test
    fun aTakeWithAFaceIsStoredOnItsSceneAndAsksForConsent() {
        openCamera()
        recordAndSave(face = true)

        until { storedScene().takes.isNotEmpty() }
        assertEquals(1, storedScene().takes.size)
        awaitShown<FaceDetectedFragment>().binding<FaceDetectedBindingBase>().recordConsent.performClick()
        until { (shown as? CameraFragment)?.presenter?.getState()?.consentVideo == true }
    }

    @Test
    fun aDeniedCameraPermissionOpensNoCamera() {
        val editor = openScene()
        editor.binding<FenvoTraBinding>().recordFab.performClick()
        val asked = shadowOf(editor.requireActivity()).lastRequestedPermission
        editor.requireActivity().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        repeat(20) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(editor, shown)
    }

    @Test
    fun aBackgroundPickedOnTheCameraIsSetOnTheScene() {
        MainAppDatabase.getInstance(app).virtualBackgroundDao().insertAllList(listOf(VirtualBackgroundEntity("vb-1", "Office", null,
            Orientation.LANDSCAPE, "https://assets.example/office.jpg", "image", true, null)))
        openCamera().binding<CameraFragmentBinding2>().flashIcon.performClick()
        val picker = awaitShown<VirtualBackgroundFragment>()
        until { picker.adapter.items.any { (it as VirtualBackgroundModel).background != null } }
        val office = picker.adapter.items.map { it as VirtualBackgroundModel }.single { it.background?.name == "Office" }
        picker.adapter.getClickSubject().onNext(office)

        until { storedScene().virtualBackground?.name != null }
        assertEquals(listOf("Office", "vb-1"), storedScene().virtualBackground!!.let { listOf(it.name, it.virtualBackgroundId) })
    }
}
