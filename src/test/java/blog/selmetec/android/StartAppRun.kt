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
        // The root graph's start destination is shown.
        assertEquals("blog.selmetec.android.features.splash.SplashFragment", started.screen?.javaClass?.name)
        assertTrue(started.png.length() > 0)
    }
}
