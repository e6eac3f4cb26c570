/*
 * Checks that TemplateLastModifiedChecker reports new templates by comparing the stored template's
 * download time with the Last-Modified date the server gives for its zip. The test starts a server
 * with TemplateEndpoints and saves a user through the app's own user repository, so a session
 * exists. It builds the main database, the template repository and a Retrofit client. It then runs
 * the checker twice, before and after moving the stored download time forward.
 */
package data.template.sync

import android.provider.Settings
import app.data.userinfo.SessionManager
import app.download.auth.ApiInterceptors
import app.download.auth.HttpClientFactory
import app.selmetec.request.ZipLastModifiedRequest
import blog.selmetec.android.Application
import blog.selmetec.data.database.MainDatabaseDataSource_Factory
import blog.selmetec.data.entity.user.UserInfoEntity
import blog.selmetec.data.repository.user.UserContentProvider
import dagger.hilt.EntryPoints
import di2.ApiConfig
import di2.DatabaseModule
import network.RetrofitApiFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.converter.gson.GsonConverterFactory
import server.StandInServer
import server.TemplateEndpoints
import template.UserTemplateRepository
import userdata.ProviderUserSource

/** New templates exist while the stored ones were downloaded before the server zip's Last-Modified date. */
@RunWith(RobolectricTestRunner::class)
class TemplateLastModifiedCheckerTest {

    /**
     * A new server starts for each test instance and is stopped after each test.
     */
    private val server = StandInServer.start(TemplateEndpoints("Interview")).useAsAppServer()
    private val app = RuntimeEnvironment.getApplication() as Application

    @After
    fun stop() = server.stop()

    @Test
    fun newTemplatesExistUntilDownloadedAfterTheServersDate() {
        // A fixed ANDROID_ID is set before any session or HTTP object is created.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        Robolectric.setupContentProvider(UserContentProvider::class.java, "${app.packageName}.USER_AUTHORITY")
        // The user is saved through the repository that the app's Hilt component provides, the
        // same one the provider registered above answers from.
        EntryPoints.get(app, UserContentProvider.UserRepositoryProvider::class.java).userRepository
            .saveUser(UserInfoEntity(id = "u1", username = "ann", email = "ann@example.com")).blockingGet()
        val db = DatabaseModule().provideMainAppDatabase(app)
        // The data source factory takes every DAO of the main database, in this order, plus the
        // database itself.
        val database = MainDatabaseDataSource_Factory.newInstance(db.backgroundImageDao(), db.backgroundVideoDao(),
            db.backgroundColorsDao(), db.disclaimerDao(), db.teldeDexDao(), db.userDao(), db.fontsDao(), db.videoDao(),
            db.logoDao(), db.closersDao(), db.openersDao(), db.uploadRequestDao(), db.textBackgroundColorDao(),
            db.textColorDao(), db.transitionDao(), db.lutDao(), db.musicDao(), db.symbolDao(), db.virtualBackgroundDao(),
            db.assetDao(), db.userTemplateDao(), db.newTemplateDao(), db.newProjectDao(), db.newSceneDao(),
            db.approvalDao(), db.smartTemplatesDao(), db)
        val templates = UserTemplateRepository(database,
            SessionManager(ProviderUserSource(app), ApiInterceptors(ApiConfig().version, app), app))
        val client = RetrofitApiFactory(HttpClientFactory(ApiInterceptors(ApiConfig().version, app)),
            GsonConverterFactory.create(), ApiConfig().baseUrl)
        val checker = TemplateLastModifiedChecker(templates, ZipLastModifiedRequest().apply { retrofitClient = client })

        // The first run reports new templates, because the stored template was not downloaded
        // after the server's date.
        assertEquals(true, checker.execute(Unit).blockingFirst())
        val stored = templates.getUserTemplate().blockingGet()
        // downloadedTime is set 60,000 ms, one minute, past the current time, so it falls after
        // the server's Last-Modified date. The next run therefore reports no new templates.
        templates.saveTemplateInfoAsync(stored.copy(downloadedTime = System.currentTimeMillis() + 60_000)).blockingGet()
        assertEquals(false, checker.execute(Unit).blockingFirst())
    }
}
