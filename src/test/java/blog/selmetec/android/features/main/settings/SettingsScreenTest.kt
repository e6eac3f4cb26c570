package blog.selmetec.android.features.main.settings

import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.databinding.SettingsBinding
import app.work.TemplatesRequest
import app.work.WorkType
import blog.selmetec.android.Application
import blog.selmetec.android.R
import blog.selmetec.android.StartApp
import blog.selmetec.android.features.options.OptionsDialogFragment
import blog.selmetec.data.cdm.User
import blog.selmetec.data.database.MainAppDatabase
import blog.selmetec.data.entity.user.AuthenticationTokensEntity
import blog.selmetec.data.entity.user.UserInfoEntity
import blog.selmetec.data.repository.user.UserContentProvider
import dagger.hilt.EntryPoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import server.StandInServer
import java.util.concurrent.Executors
import server.TemplateEndpoints

/**
 * The settings, opened from the main tab's menu after the app's start: turning on upload over
 * mobile data stores it in the user's session, and "check for new templates" starts the template sync.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsScreenTest {

    /**
     * The app's own Application class, which supplies the worker factory and the Hilt entry points
     * used below.
     */
    private val app = RuntimeEnvironment.getApplication() as Application
    /**
     * Started when the test instance is built, so each test gets its own server; stop() shuts it
     * down afterwards.
     */
    private val server = StandInServer.start(TemplateEndpoints("Interview")).useAsAppServer()
    /**
     * A getter, so the repository is fetched from the app's component on each use rather than held
     * across tests.
     */
    private val users get() = EntryPoints.get(app, UserContentProvider.UserRepositoryProvider::class.java).userRepository

    @After
    fun stop() {
        server.stop()
        // Clears the saved session so the next test in this JVM does not start already signed in.
        users.clearSession().blockingGet()
    }

    @Test
    fun mobileDataIsStoredAndNewTemplatesAreFetched() {
        // The database is a static of the app: a fresh one for this test's app.
        MainAppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
            .let { (it.get(null) as MainAppDatabase?)?.close(); it.set(null, null) }
        // Must run before the app starts, because startup already enqueues the template sync.
        // PRESERVE_EXECUTORS keeps the two-thread pools, so workers run off the main thread
        // instead of synchronously.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setWorkerFactory(app.workerFactory)
            .setExecutor(Executors.newFixedThreadPool(2)).setTaskExecutor(Executors.newFixedThreadPool(2)).build(),
            WorkManagerTestInitHelper.ExecutorsMode.PRESERVE_EXECUTORS)
        // A user with tokens lets the start skip sign-in; its id "settings-user" is the one the
        // sync tag below is built from.
        users.saveUser(UserInfoEntity(id = "settings-user", username = "ann", email = "ann@example.com",
            authenticationTokens = AuthenticationTokensEntity("access", 3600, "refresh", "collaboration"))).blockingGet()
        val root = StartApp.start().main.supportFragmentManager.findFragmentById(R.id.mainFragment)!!.childFragmentManager
        // The low-storage dialog may come first (Robolectric reports no free space).
        await { root.primaryNavigationFragment?.view != null }
        // The tabs' nav host lives inside whichever screen the root host shows first.
        val tabs = root.primaryNavigationFragment!!.childFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        await { tabs.childFragmentManager.primaryNavigationFragment?.view != null }
        // Dismisses any low-storage dialog still open so that it does not sit over the tab.
        root.fragments.filterIsInstance<OptionsDialogFragment>().forEach { it.dismiss() }
        // A RoboMenuItem carrying the action's id stands in for a tap on the menu entry.
        tabs.childFragmentManager.primaryNavigationFragment!!.onOptionsItemSelected(RoboMenuItem(R.id.main_tab_menu_action))
        await { tabs.childFragmentManager.primaryNavigationFragment is SettingsFragment }
        val screen = tabs.childFragmentManager.primaryNavigationFragment as SettingsFragment
        // Read from the inflated view's binding, so this is the very switch the screen shows.
        val mobileData = DataBindingUtil.getBinding<SettingsBinding>(screen.requireView())!!.pushNotifsSwitch
        assertEquals(false, mobileData.isChecked)

        mobileData.performClick()
        // The change is saved asynchronously, so the session is polled until the flag is stored.
        await { (users.session().blockingGet() as User).enableUploadOverMobileData }
        assertTrue(mobileData.isChecked)

        // No templates are stored, so the server's zip is newer: the sync is started (again, after the main screen's).
        val syncSteps = { WorkManager.getInstance(app).getWorkInfosByTag(TemplatesRequest(WorkType.WORK, "settings-user").buildTagKey()).get().size }
        await { syncSteps() > 0 }
        // Startup may already have enqueued a sync, so the count before the tap is the baseline;
        // the tap must raise it.
        val before = syncSteps()
        DataBindingUtil.getBinding<SettingsBinding>(screen.requireView())!!.feedbackText.performClick()
        await { syncSteps() > before }
    }

    /**
     * Polls up to 1000 times with 20 ms sleeps, about 20 s plus idle time. Idling runs the posted
     * main-thread work, and the sleep gives the background executors time to progress.
     */
    private fun await(condition: () -> Boolean) {
        for (i in 0 until 1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        // Reached only when the condition never held within the 1000 rounds.
        throw AssertionError("condition not reached")
    }
}
