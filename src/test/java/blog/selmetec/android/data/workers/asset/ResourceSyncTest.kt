/*
 * Runs the work-resource sync end to end, starting from the app's launch. setUp installs the app's
 * own worker factory on a test WorkManager backed by real thread pools, then stores a signed-in
 * user u1. Each test calls sync(), which starts the app and then waits, one tag at a time, for the
 * asset request chain and then the asset download chain to finish. Results are read back through
 * the database DAOs. The ResourceEndpoints instance lets a test make a file fail or change a
 * resource between two syncs.
 */
package blog.selmetec.android.data.workers.asset

import android.os.Looper
import android.provider.Settings
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.work.AssetDownloadRequest
import app.work.AssetRequest
import app.work.WorkType
import blog.selmetec.android.Application
import blog.selmetec.android.StartApp
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.entity.user.AuthenticationTokensEntity
import blog.selmetec.data.entity.user.UserInfoEntity
import blog.selmetec.data.repository.user.UserContentProvider
import dagger.hilt.EntryPoints
import di2.DatabaseModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.ResourceEndpoints
import server.StandInServer
import java.util.concurrent.Executors

/**
 * The company resource sync, from the app's start: with a stored session the main screen queues it,
 * and the app's WorkManager configuration runs it against the stand-in server: every category is
 * fetched and stored, then the files are downloaded and the LUTs parsed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ResourceSyncTest {

    /**
     * Kept as a field so a test can change what the server answers (failing, updated) after the
     * server has started.
     */
    private val resources = ResourceEndpoints()
    private val server = StandInServer.start(resources).useAsAppServer()
    private val app = RuntimeEnvironment.getApplication() as Application
    /**
     * Lazy, so the database is opened at its first use, which in every test comes after sync().
     */
    private val db by lazy { DatabaseModule().provideMainAppDatabase(app) }

    @Before
    fun signedIn() {
        // PRESERVE_EXECUTORS keeps the two fixed pools in place of the helper's synchronous
        // executor. Workers built by the app's factory therefore run on background threads while
        // sync() polls from the test thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
            Configuration.Builder().setWorkerFactory(app.workerFactory).setExecutor(Executors.newFixedThreadPool(2))
                .setTaskExecutor(Executors.newFixedThreadPool(2)).build(), WorkManagerTestInitHelper.ExecutorsMode.PRESERVE_EXECUTORS)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        EntryPoints.get(app, UserContentProvider.UserRepositoryProvider::class.java).userRepository
            .saveUser(UserInfoEntity(id = "u1", username = "ann", email = "ann@example.com",
                authenticationTokens = AuthenticationTokensEntity("access", 3600, "refresh", "collaboration"))).blockingGet()
    }

    @After
    fun stop() = server.stop()

    /** Starts the app, whose main screen queues the sync, and lets both chains run to their end. */
    private fun sync() {
        StartApp.start()
        // The request chain is awaited first. The download chain's wait starts only once every
        // request step has finished or that tag's rounds are used up.
        for (tag in listOf(AssetRequest(WorkType.WORK, "u1").buildTagKey(), AssetDownloadRequest(WorkType.WORK, "u1").buildTagKey())) {
            // At most 600 rounds of about 20 ms each, roughly 12 seconds per tag. When the rounds
            // run out, the loop ends without failing and leaves the assertions to show what did
            // not happen.
            for (step in 1..600) {
                shadowOf(Looper.getMainLooper()).idle()
                val infos = WorkManager.getInstance(app).getWorkInfosByTag(tag).get()
                // The isNotEmpty check keeps the loop waiting while the chain is not yet enqueued,
                // because all() is true on an empty list.
                if (infos.isNotEmpty() && infos.all { it.state.isFinished }) break
                // Under the test driver, enqueued work with constraints does not start until its
                // constraints are marked met. Each round releases whatever is waiting.
                infos.filter { it.state == WorkInfo.State.ENQUEUED }
                    .forEach { WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(it.id) }
                Thread.sleep(20)
            }
        }
    }

    @Test
    fun companyResourcesAreStoredDownloadedAndLutsParsed() {
        sync()

        val stored = listOf(db.backgroundColorsDao().getBackgroundColors(), db.textColorDao().getTextColors(),
            db.textBackgroundColorDao().getTextBackgroundColors(), db.logoDao().getLogos(), db.transitionDao().getAll(),
            db.openersDao().getOpeners(), db.closersDao().getClosers(), db.backgroundImageDao().getBackgroundImages(),
            db.backgroundVideoDao().getBackgroundVideos(), db.musicDao().getAll(), db.lutDao().getAll(), db.fontsDao().getFonts(),
            db.virtualBackgroundDao().getAll(), db.symbolDao().getAll(), db.teldeDexDao().getLowerThirds())
        // Expects exactly one stored row in each of the fifteen categories.
        assertEquals(List(15) { 1 }, stored.map { it.blockingGet().size })
        val lut = db.lutDao().getAll().blockingGet().single()
        // The downloaded LUT file must hold the same cube text the endpoints serve. Its image
        // asset, a second file, must also be marked COMPLETED and not be empty.
        assertEquals(ResourceEndpoints.IDENTITY_CUBE, lut.asset!!.asset.localPath!!.let { java.io.File(it).readText() })
        assertEquals(SyncStatusType.COMPLETED, lut.imageAsset!!.asset.downloadStatusType)
        assertTrue(java.io.File(lut.imageAsset!!.asset.localPath!!).length() > 0)
        // The symbol's file comes through a signed URL.
        assertEquals("content of symbol.svg", java.io.File(db.symbolDao().getAll().blockingGet().single().asset!!.asset.localPath!!).readText())
    }

    @Test
    fun aFileTheServerRefusesIsMarkedFailedAndTheSyncGoesOn() {
        // Only the LUT's cube file answers 500. The expectations that follow are that the LUT
        // asset is marked ERROR, its image stays at NONE, and the final download step still ends
        // SUCCEEDED.
        resources.failing("files/grade.cube", 500)
        sync()

        val lut = db.lutDao().getAll().blockingGet().single()
        assertEquals(SyncStatusType.ERROR, lut.asset!!.asset.downloadStatusType)
        assertEquals(SyncStatusType.NONE, lut.imageAsset!!.asset.downloadStatusType)
        assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(app).getWorkInfosByTag(AssetDownloadRequest(WorkType.WORK, "u1").buildTagKey())
            .get().single { it.tags.any { tag -> tag.endsWith("FinishDownloadResourcesWorker") } }.state)
    }

    @Test
    fun aResourceChangedOnTheServerIsDownloadedAgain() {
        sync()
        // The font's content and its modification date both change on the server, and the date is
        // far later than the first sync's.
        resources.updated("font.ttf", "new font", "2099-01-01T00:00:00.000+0000")
        // pruneWork drops finished work records. Without it, the second sync() would find the
        // first run's finished chains under the same tags and stop waiting at once.
        WorkManager.getInstance(app).pruneWork().result.get()
        sync()

        assertEquals("new font", java.io.File(db.fontsDao().getFonts().blockingGet().single().asset!!.asset.localPath!!).readText())
    }
}
