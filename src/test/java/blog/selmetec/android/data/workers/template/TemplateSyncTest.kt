/*
 * Checks the template sync that the app's launch starts. setUp closes and clears the database's
 * static instance, installs the app's worker factory on a test WorkManager with real thread pools,
 * registers UserContentProvider and stores user u1 with tokens. The test builds a
 * UserTemplateRepository over the database, starts the app and polls the templates tag until every
 * step has finished. It then reads back the stored template names and the profiles' download
 * status. stop() shuts the server down and clears the stored session.
 */
package blog.selmetec.android.data.workers.template

import android.os.Looper
import android.provider.Settings
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.WorkInfo
import androidx.work.testing.WorkManagerTestInitHelper
import app.data.userinfo.SessionManager
import app.download.auth.ApiInterceptors
import app.work.TemplatesRequest
import app.work.WorkType
import blog.selmetec.android.Application
import blog.selmetec.data.database.MainAppDatabase
import blog.selmetec.data.database.MainDatabaseDataSource_Factory
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.entity.user.UserInfoEntity
import blog.selmetec.data.repository.user.UserContentProvider
import dagger.hilt.EntryPoints
import di2.ApiConfig
import di2.DatabaseModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import blog.selmetec.android.StartApp
import blog.selmetec.data.entity.user.AuthenticationTokensEntity
import server.StandInServer
import server.TemplateEndpoints
import template.UserTemplateRepository
import userdata.ProviderUserSource
import java.util.concurrent.Executors

/**
 * The template sync, run by the app's WorkManager configuration against the stand-in server: the
 * zip is downloaded, its property lists extracted, and the templates of the user's profile stored.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TemplateSyncTest {

    /**
     * The two names served here are the ones the test later expects back, sorted.
     */
    private val server = StandInServer.start(TemplateEndpoints("Interview", "Event")).useAsAppServer()
    private val app = RuntimeEnvironment.getApplication() as Application

    @Before
    fun signedIn() {
        // The database is a static of the app: a fresh one for this test's app.
        MainAppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
            .let { (it.get(null) as MainAppDatabase?)?.close(); it.set(null, null) }
        // PRESERVE_EXECUTORS keeps the two fixed pools rather than the helper's synchronous
        // executor. Workers from the app's factory run in the background while the test thread
        // polls.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
            Configuration.Builder().setWorkerFactory(app.workerFactory).setExecutor(Executors.newFixedThreadPool(2))
                .setTaskExecutor(Executors.newFixedThreadPool(2)).build(), WorkManagerTestInitHelper.ExecutorsMode.PRESERVE_EXECUTORS)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // Attaches UserContentProvider under the app's USER_AUTHORITY so that lookups through that
        // authority reach a live provider.
        Robolectric.setupContentProvider(UserContentProvider::class.java, "${app.packageName}.USER_AUTHORITY")
        EntryPoints.get(app, UserContentProvider.UserRepositoryProvider::class.java).userRepository
            .saveUser(UserInfoEntity(id = "u1", username = "ann", email = "ann@example.com",
                authenticationTokens = AuthenticationTokensEntity("access", 3600, "refresh", "collaboration"))).blockingGet()
    }

    @After
    fun stop() {
        server.stop()
        // Removes the user saved in signedIn so it is not found by code that runs later in the
        // same process.
        EntryPoints.get(app, UserContentProvider.UserRepositoryProvider::class.java).userRepository.clearSession().blockingGet()
    }

    @Test
    fun templatesOfTheUsersProfileAreStored() {
        val db = DatabaseModule().provideMainAppDatabase(app)
        // The data source is built over the same database the test then reads from. The DAOs are
        // passed positionally, in the generated factory's parameter order.
        val database = MainDatabaseDataSource_Factory.newInstance(db.backgroundImageDao(), db.backgroundVideoDao(),
            db.backgroundColorsDao(), db.disclaimerDao(), db.teldeDexDao(), db.userDao(), db.fontsDao(), db.videoDao(),
            db.logoDao(), db.closersDao(), db.openersDao(), db.uploadRequestDao(), db.textBackgroundColorDao(),
            db.textColorDao(), db.transitionDao(), db.lutDao(), db.musicDao(), db.symbolDao(), db.virtualBackgroundDao(),
            db.assetDao(), db.userTemplateDao(), db.newTemplateDao(), db.newProjectDao(), db.newSceneDao(),
            db.approvalDao(), db.smartTemplatesDao(), db)
        // The test reads the stored templates through this repository, whose SessionManager is
        // built over the app context.
        val templates = UserTemplateRepository(database,
            SessionManager(ProviderUserSource(app), ApiInterceptors(ApiConfig().version, app), app))

        // No templates are stored yet, so the main screen finds the server's zip newer and starts the sync.
        StartApp.start()
        val tag = TemplatesRequest(WorkType.WORK, "u1").buildTagKey()
        // Up to 600 rounds of about 20 ms. On timeout the loop ends silently and leaves the
        // assertions to fail.
        for (step in 1..600) {
            shadowOf(Looper.getMainLooper()).idle()
            val infos = WorkManager.getInstance(app).getWorkInfosByTag(tag).get()
            // isNotEmpty keeps the loop waiting while the chain is not yet enqueued, because all()
            // holds on an empty list.
            if (infos.isNotEmpty() && infos.all { it.state.isFinished }) break
            // Constrained steps stay ENQUEUED under the test driver until their constraints are
            // marked met.
            infos.filter { it.state == WorkInfo.State.ENQUEUED }
                .forEach { WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(it.id) }
            Thread.sleep(20)
        }

        // Sorting makes the check independent of storage order. It expects exactly the two served
        // names and no others.
        assertEquals(listOf("Event", "Interview"), templates.getTemplates().blockingGet().map { it.name }.sorted())
        assertEquals(SyncStatusType.COMPLETED, templates.getUserTemplateInfo().blockingGet().profiles.downloadStatusType)
    }
}
