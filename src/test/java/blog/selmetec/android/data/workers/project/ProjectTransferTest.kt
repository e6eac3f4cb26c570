/*
 * Checks the project upload's error path. setUp installs the app's worker factory on a test
 * WorkManager with real thread pools, registers UserContentProvider and stores user u1.
 * uploadedProject creates a project with one scene holding a saved 6 MiB video take, then hands it
 * to ProjectUploader. It polls the project's upload tag until the merge step has finished. The
 * test first tells ProjectAssetEndpoints to refuse upload starts with 400. After the upload it
 * keeps polling until the take's upload status in the database reads ERROR.
 */
package blog.selmetec.android.data.workers.project

import android.os.Looper
import android.provider.Settings
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.data.asset.AssetRepositoryImpl
import app.data.project.ProjectUploader
import app.state.StateProcessors
import app.work.ProjectUploadByIdRequest
import app.work.WorkType
import blog.selmetec.android.Application
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.cdm.project.scene.SceneContent
import blog.selmetec.data.database.MainDatabaseDataSource_Factory
import blog.selmetec.data.database.dao.asset.AssetStatus
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.database.dao.asset.UrlType
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.user.UserInfoEntity
import blog.selmetec.data.repository.project.ProjectContentProvider
import blog.selmetec.data.repository.user.UserContentProvider
import dagger.hilt.EntryPoints
import di2.DatabaseModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ProjectAssetEndpoints
import server.StandInServer
import java.io.File
import java.util.Random
import java.util.UUID
import java.util.concurrent.Executors

/**
 * The project upload's error path, run by the app's WorkManager configuration against the stand-in
 * server: a take whose upload start the server refuses (the chains from the editor: EditorTransfersTest).
 */
@RunWith(RobolectricTestRunner::class)
class ProjectTransferTest {

    private val objects = ProjectAssetEndpoints()
    private val server = StandInServer.start(objects).useAsAppServer()
    private val app = RuntimeEnvironment.getApplication() as Application
    /**
     * 6 MiB of random bytes from the fixed seed 5, so the take's contents are the same on every
     * run.
     */
    private val bytes = ByteArray(6 * 1024 * 1024).also { Random(5).nextBytes(it) }
    /**
     * Builds the asset repository over the app database by hand. The DAOs are passed positionally
     * and so must follow the generated factory's parameter order. Being lazy, the database opens
     * only at first use.
     */
    private val assets by lazy {
        val db = DatabaseModule().provideMainAppDatabase(app)
        AssetRepositoryImpl(MainDatabaseDataSource_Factory.newInstance(db.backgroundImageDao(), db.backgroundVideoDao(),
            db.backgroundColorsDao(), db.disclaimerDao(), db.teldeDexDao(), db.userDao(), db.fontsDao(), db.videoDao(),
            db.logoDao(), db.closersDao(), db.openersDao(), db.uploadRequestDao(), db.textBackgroundColorDao(),
            db.textColorDao(), db.transitionDao(), db.lutDao(), db.musicDao(), db.symbolDao(), db.virtualBackgroundDao(),
            db.assetDao(), db.userTemplateDao(), db.newTemplateDao(), db.newProjectDao(), db.newSceneDao(),
            db.approvalDao(), db.smartTemplatesDao(), db))
    }

    @Before
    fun signedIn() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
            Configuration.Builder().setWorkerFactory(app.workerFactory).setExecutor(Executors.newFixedThreadPool(2))
                .setTaskExecutor(Executors.newFixedThreadPool(2)).build(), WorkManagerTestInitHelper.ExecutorsMode.PRESERVE_EXECUTORS)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // Attaches UserContentProvider under the app's USER_AUTHORITY so that lookups through that
        // authority reach a live provider during the test.
        Robolectric.setupContentProvider(UserContentProvider::class.java, "${app.packageName}.USER_AUTHORITY")
        EntryPoints.get(app, UserContentProvider.UserRepositoryProvider::class.java).userRepository
            .saveUser(UserInfoEntity(id = "u1", username = "ann", email = "ann@example.com")).blockingGet()
    }

    @After
    fun stop() = server.stop()

    /** Lets the steps tagged [tag] run until [done] holds for them. */
    private fun runUntil(tag: String, done: (List<WorkInfo>) -> Boolean) {
        // Up to 600 rounds of about 20 ms. If done never holds, the method returns quietly and the
        // caller's assertions fail instead.
        for (step in 1..600) {
            shadowOf(Looper.getMainLooper()).idle()
            val infos = WorkManager.getInstance(app).getWorkInfosByTag(tag).get()
            // The isNotEmpty check matters for predicates built on step(). On an empty list,
            // single() would throw NoSuchElementException before the chain is even enqueued.
            if (infos.isNotEmpty() && done(infos)) return
            // Constrained steps stay ENQUEUED under the test driver until their constraints are
            // marked met.
            infos.filter { it.state == WorkInfo.State.ENQUEUED }
                .forEach { WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(it.id) }
            Thread.sleep(20)
        }
    }

    /**
     * Selects the one WorkInfo with a tag ending in the given worker name. single() throws when
     * none or several match, which fails the test.
     */
    private fun List<WorkInfo>.step(name: String) = single { it.tags.any { tag -> tag.endsWith(name) } }

    private val projects by lazy { EntryPoints.get(app, ProjectContentProvider.RepositoryProvider::class.java).getRepository() }
    /**
     * The file is written only when take first reads its path.
     */
    private val file by lazy { File(app.filesDir, "take.mp4").apply { writeBytes(bytes) } }
    /**
     * Building the take also saves it through the asset repository, so the asset is stored before
     * any scene refers to it.
     */
    private val take by lazy {
        Asset(UUID.randomUUID(), AssetType.VIDEO, AssetStatus.ACTIVE, SyncStatusType.COMPLETED, SyncStatusType.NONE,
            100.0, 0.0, file.path, null, UrlType.URL, null, emptyList(), null).also { assets.saveAssets(listOf(it)).blockingGet() }
    }

    /** Uploads a project with one scene holding the take, as the project editor's upload does, up to its merge step. */
    private fun uploadedProject(): Project {
        val created = projects.createProject(Orientation.LANDSCAPE).blockingGet()
        // The new empty scene is given a single SceneContent that carries the take under the id
        // "take-1".
        val scene = Scene.createEmptyScene(created.id).copy(takes = listOf(SceneContent("take-1", take, 0, 0, 0, false)))
        val project = created.copy(scenes = listOf(scene)).also { projects.insertProject(it).blockingGet() }
        ProjectUploader(app, projects, StateProcessors()).loadProject(project).blockingGet()
        // Returns once the merge step has reached any finished state, succeeded or not.
        runUntil(ProjectUploadByIdRequest(WorkType.WORK, project.id).buildTagKey()) { it.step("UploadProjectAssetMergeWorker").state.isFinished }
        return project
    }

    @Test
    fun aTakeWhoseUploadTheServerRefusesIsMarkedFailed() {
        // Set before the upload starts, so the chain's first upload start already meets the 400.
        objects.refusingStarts(400)
        val project = uploadedProject()
        // The start step saves the take's status after it reports (the write is not awaited).
        runUntil(ProjectUploadByIdRequest(WorkType.WORK, project.id).buildTagKey()) {
            // runUntil is reused with a condition that ignores the WorkInfos and reads the take's
            // status from the database instead.
            assets.getAsset(take.id).blockingGet().uploadStatusType == SyncStatusType.ERROR }

        assertEquals(SyncStatusType.ERROR, assets.getAsset(take.id).blockingGet().uploadStatusType)
        // Besides the ERROR status, the refused take must not have been given a remote URL.
        assertEquals(null, assets.getAsset(take.id).blockingGet().remoteUrl)
    }
}
