package blog.selmetec.android

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README, "Start the app"):
 * mvn -B -q -o test -Dtest=StartAppRun -Dsurefire.failIfNoSpecifiedTests=false
 * Its name keeps it out of the default test run: it shows the first screen only once that
 * screen's classes are in the build.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartAppRun {

    @Test
    fun startTheApp() {
        val started = StartApp.start()

        // The launcher forwards to MainActivity in a new task.
        assertEquals(MainActivity::class.java.name, started.forwarded.component?.className)
        // The real component injected the Application and MainActivity.
        // (a lateinit field read before injection throws)
        assertNotNull(started.application.workerFactory)
        assertNotNull(started.application.appInitializers)
        assertNotNull(started.main.keyboardState)
        // A new user: the splash finds no session and leads to auth, whose start is the login screen.
        assertEquals("blog.selmetec.android.features.auth.AuthFragment", started.screen?.javaClass?.name)
        assertTrue(started.tree, started.tree.contains("#loginSubmitButton \"Sign in\""))
        assertTrue(started.png.length() > 0)
    }
}
