package project

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.databinding.FragmentProjectBinding
import app.work.ProjectUploadByIdRequest
import app.work.WorkType
import blog.selmetec.android.R
import blog.selmetec.android.StartApp
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.MainAppDatabase
import blog.selmetec.data.database.dao.newschema.project.DBProjectNew
import blog.selmetec.data.database.dao.newschema.scene.DBSceneNew
import blog.selmetec.data.database.dao.newschema.scene.DBSceneOverlayNew
import blog.selmetec.data.database.dao.scene.SceneType
import blog.selmetec.data.entity.user.UserInfoEntity
import blog.selmetec.data.repository.user.UserContentProvider
import blog.storybox.android.features.main.projects.project.ProjectFragment
import dagger.hilt.EntryPoints
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The project editor's upload button in the running app: on Wi-Fi it hands the project to the
 * project uploader, whose work is queued; on mobile data, which the user has not allowed for
 * uploads, nothing is queued.
 */
@RunWith(RobolectricTestRunner::class)
class UploadFromEditorTest {

    private val app = RuntimeEnvironment.getApplication() as blog.selmetec.android.Application
    private val projectId = ObjectIdParcelable()

    @After
    fun closeDatabase() {
        MainAppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
            .let { (it.get(null) as MainAppDatabase?)?.close(); it.set(null, null) }
    }

    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }

    /** Opens a stored project in the editor (where the projects tab leads) and taps its upload button. */
    private fun uploadOn(transport: Int): Int {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setWorkerFactory(app.workerFactory)
            .setExecutor(Executors.newFixedThreadPool(2)).setTaskExecutor(Executors.newFixedThreadPool(2)).build(),
            WorkManagerTestInitHelper.ExecutorsMode.PRESERVE_EXECUTORS)
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(transport)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        Robolectric.setupContentProvider(UserContentProvider::class.java, "${app.packageName}.USER_AUTHORITY")
        EntryPoints.get(app, UserContentProvider.UserRepositoryProvider::class.java).userRepository
            .saveUser(UserInfoEntity(id = "u1", username = "ann", email = "ann@example.com")).blockingGet()
        val database = MainAppDatabase.getInstance(app)
        val opener = Scene.createEmptyScene(projectId).copy(sceneType = SceneType.OPENER)
        val closer = Scene.createEmptyScene(projectId).copy(sceneType = SceneType.CLOSER)
        database.newProjectDao().insertProject(DBProjectNew(projectId, null, "", "Project", null, null, 0L, opener.id,
            closer.id, null, null, null, null, 0, false, 100, 100, 100, false, null, null, "user", null, false, false, 0L),
            emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
            emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList())
        listOf(opener, closer).forEach { scene ->
            database.newSceneDao().insertNewScene(DBSceneNew(scene), emptyList(), DBSceneOverlayNew(scene.sceneOverlay.id, scene.id,
                scene.sceneOverlay.overlayType), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList())
        }
        val main = StartApp.start().main
        val host = NavHostFragment()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val graph = host.navController.navInflater.inflate(R.xml.main_tab_graph)
        graph.setStartDestination(graph.getAction(R.id.actionToProject)!!.destinationId)
        host.navController.setGraph(graph, bundleOf("project_id" to projectId, "title" to "Project"))
        idle()
        val editor = host.childFragmentManager.primaryNavigationFragment as ProjectFragment
        val binding = editor.javaClass.superclass.superclass.getDeclaredMethod("getBinding").apply { isAccessible = true }.invoke(editor)
        (binding as FragmentProjectBinding).secondaryButton.performClick()
        idle()
        return WorkManager.getInstance(app)
            .getWorkInfosForUniqueWork(ProjectUploadByIdRequest(WorkType.NOTIFICATION, projectId).buildNameKey()).get(10, TimeUnit.SECONDS).size
    }

    @Test
    fun onWifiTheUploadButtonQueuesTheProjectsUpload() {
        assertEquals(1, uploadOn(NetworkCapabilities.TRANSPORT_WIFI))
    }

    @Test
    fun onMobileDataTheUserHasNotAllowedNothingIsQueued() {
        assertEquals(0, uploadOn(NetworkCapabilities.TRANSPORT_CELLULAR))
    }
}
