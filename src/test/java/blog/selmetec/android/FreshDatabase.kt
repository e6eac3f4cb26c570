package blog.selmetec.android

import blog.selmetec.data.database.MainAppDatabase
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric runs every test with a new Application and data directory in one JVM, while the app's
 * database is a static of its process. Before each test's app is created, the database an earlier
 * test's app opened (in that test's data directory) is closed, so each app opens its own, as on a device.
 */
class FreshDatabase : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        MainAppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
            .let { (it.get(null) as MainAppDatabase?)?.close(); it.set(null, null) }
    }
}
