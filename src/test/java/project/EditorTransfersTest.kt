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
import app.work.ProjectDownloadRequest
import app.work.ProjectUploadByIdRequest
import app.work.WorkType
import blog.selmetec.android.R
import blog.selmetec.android.StartApp
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.cdm.project.scene.SceneContent
import blog.selmetec.data.database.dao.asset.AssetStatus
import blog.selmetec.data.database.dao.asset.DBAsset
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.database.dao.asset.UrlType
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.repository.project.ProjectContentProvider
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
import java.io.File
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The project editor's transfers in the running app: on Wi-Fi its upload button hands the project
 * to the project uploader, whose work is queued; on mobile data, which the user has not allowed
 * for uploads, nothing is queued. Opening a project queues the download of the takes it lacks.
 */
@RunWith(RobolectricTestRunner::class)
class EditorTransfersTest {

    private val app = RuntimeEnvironment.getApplication() as blog.selmetec.android.Application
    private val projectId = ObjectIdParcelable()

    @After
    fun closeDatabase() {
        MainAppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
            .let { (it.get(null) as MainAppDatabase?)?.close(); it.set(null, null) }
    }

    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }

    /** A signed-in user on the given network; WorkManager runs as the app configures it. */
    private fun signedInOn(transport: Int) {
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
    }

    /** Opens a stored project in the editor (where the projects tab leads) and taps its upload button. */
    private fun uploadOn(transport: Int): Int {
        signedInOn(transport)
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
        val editor = openEditor(projectId)
        val binding = editor.javaClass.superclass.superclass.getDeclaredMethod("getBinding").apply { isAccessible = true }.invoke(editor)
        (binding as FragmentProjectBinding).secondaryButton.performClick()
        idle()
        return WorkManager.getInstance(app)
            .getWorkInfosForUniqueWork(ProjectUploadByIdRequest(WorkType.NOTIFICATION, projectId).buildNameKey()).get(10, TimeUnit.SECONDS).size
    }

    private fun openEditor(projectId: ObjectIdParcelable): ProjectFragment {
        val main = StartApp.start().main
        val host = NavHostFragment()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val graph = host.navController.navInflater.inflate(R.xml.main_tab_graph)
        graph.setStartDestination(graph.getAction(R.id.actionToProject)!!.destinationId)
        host.navController.setGraph(graph, bundleOf("project_id" to projectId, "title" to "Project"))
        idle()
        return host.childFragmentManager.primaryNavigationFragment as ProjectFragment
    }

    @Test
    fun onWifiTheUploadButtonQueuesTheProjectsUpload() {
        assertEquals(1, uploadOn(NetworkCapabilities.TRANSPORT_WIFI))
    }

    @Test
    fun onMobileDataTheUserHasNotAllowedNothingIsQueued() {
        assertEquals(0, uploadOn(NetworkCapabilities.TRANSPORT_CELLULAR))
    }

    @Test
    fun openingAProjectDownloadsTheTakeItLacks() {
        signedInOn(NetworkCapabilities.TRANSPORT_WIFI)
        val take = Asset(UUID.randomUUID(), AssetType.VIDEO, AssetStatus.ACTIVE, SyncStatusType.NONE, SyncStatusType.COMPLETED,
            0.0, 100.0, File(app.filesDir, "take.mp4").path, "https://example.com/take.mp4", UrlType.URL, null, emptyList(), null)
        MainAppDatabase.getInstance(app).assetDao().insertAssets(listOf(DBAsset(take)), emptyList())
        val projects = EntryPoints.get(app, ProjectContentProvider.RepositoryProvider::class.java).getRepository()
        val created = projects.createProject(Orientation.LANDSCAPE).blockingGet()
        projects.insertProject(created.copy(scenes = listOf(Scene.createEmptyScene(created.id)
            .copy(takes = listOf(SceneContent("take-1", take, 0, 0, 0, false)))))).blockingGet()
        openEditor(created.id)
        // The download chain: its start, the take's download, its finish.
        assertEquals(3, WorkManager.getInstance(app)
            .getWorkInfosForUniqueWork(ProjectDownloadRequest(WorkType.WORK, created.id).buildNameKey()).get(10, TimeUnit.SECONDS).size)
    }
}
