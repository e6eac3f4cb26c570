/*
 * Starts parts of the real app under Robolectric and checks the wiring around it. The manifest's
 * launcher forwards to MainActivity with task flags, and the Application's component and starters
 * run. A foreground event is logged once the startup provider has run, and a VIEW link keeps its
 * data. WorkManager takes the injecting worker factory, and the root navigation graph leads from
 * the splash to auth or main.
 */
package blog.selmetec.android

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import androidx.startup.InitializationProvider
import androidx.navigation.fragment.FragmentNavigator
import androidx.work.impl.WorkManagerImpl
import app.storage.StorageFolders
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import worker.InjectingWorkerFactory

@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * This is a getter, so each read returns the Application Robolectric created for the current
     * test.
     */
    private val application get() = RuntimeEnvironment.getApplication() as Application

    @Test
    fun launcherForwardsToMainActivityThroughTheRealApplicationAndComponent() {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(application.packageName)
        // single() fails unless exactly one activity answers the launcher intent.
        val launcher = application.packageManager.queryIntentActivities(launch, 0).single().activityInfo
        assertEquals(IntentForwardingActivity::class.java.name, launcher.name)

        val activity = Robolectric.buildActivity(IntentForwardingActivity::class.java,
            launch.setClassName(application, launcher.name)).setup().get()
        // Idling runs the launcher's pending main-thread work, including the start of the
        // forwarded activity.
        shadowOf(Looper.getMainLooper()).idle()

        val forwarded = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, forwarded.component?.className)
        // The flags must be exactly these two; any other flag set on the forward fails the
        // comparison.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, forwarded.flags)
        // The component injected the Application, and its starters ran (storage folders).
        assertNotNull(application.eventLogger)
        assertTrue(StorageFolders.projectsFolder.path, StorageFolders.projectsFolder.isDirectory)
    }

    @Test
    fun theAppLogsWhenItComesToTheForeground() {
        // As the device does at process start: the manifest's startup provider runs its initializers.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "blog.selmetec.android.androidx-startup")
        // The activity is built with Robolectric's default intent; this test checks only the log
        // written as it comes up.
        Robolectric.buildActivity(IntentForwardingActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()

        // Looks for a log line under the tag FA whose message names the app_foreground event.
        assertTrue(ShadowLog.getLogsForTag("FA").any { it.msg.contains("name=app_foreground") })
    }

    @Test
    fun aDeepLinkKeepsItsDataWhenNoDynamicLinkResolves() {
        val link = Uri.parse("https://links.invalid/login?magic_token=abc")
        val activity = Robolectric.buildActivity(IntentForwardingActivity::class.java,
            Intent(Intent.ACTION_VIEW, link)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val forwarded = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, forwarded.component?.className)
        // The forwarded intent carries the same Uri as the link, query included.
        assertEquals(link, forwarded.data)
    }

    @Test
    fun workManagerRunsWithTheInjectingWorkerFactory() {
        // No initializer in the manifest: WorkManager asks the Application for its configuration.
        val workManager = WorkManagerImpl.getInstance(application)
        assertTrue(workManager.configuration.workerFactory is InjectingWorkerFactory)
    }

    @Test
    fun rootGraphStartsAtSplashWhichLeadsToAuthOrMain() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val controller = NavHostController(host)
        // Real fragment and dialog navigators on a plain activity let the graph inflate with its
        // fragment class names.
        controller.navigatorProvider.addNavigator(FragmentNavigator(host, host.supportFragmentManager, android.R.id.content))
        controller.navigatorProvider.addNavigator(androidx.navigation.fragment.DialogFragmentNavigator(host, host.supportFragmentManager))
        val graph = controller.navInflater.inflate(R.xml.nav_graph)

        val splash = graph.findNode(graph.startDestinationId) as FragmentNavigator.Destination
        assertEquals("blog.selmetec.android.features.splash.SplashFragment", splash.className)
        // The two splash actions are looked up by id; a missing action throws here on the !!
        // before any class name is compared.
        val toAuth = graph.findNode(splash.getAction(R.id.actionSplashFragmentToAuthFragment)!!.destinationId) as FragmentNavigator.Destination
        val toMain = graph.findNode(splash.getAction(R.id.splashAction)!!.destinationId) as FragmentNavigator.Destination
        assertEquals("blog.selmetec.android.features.auth.AuthFragment", toAuth.className)
        assertEquals("blog.selmetec.android.features.main.MainFragment", toMain.className)
    }
}
