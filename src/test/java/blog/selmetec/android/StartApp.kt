package blog.selmetec.android

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import blog.selmetec.android.service.collaboration.CollaborationService
import blog.selmetec.android.service.processing.ProcessingService
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.RuntimeEnvironment
import app.injection.AppResources
import java.io.File
import java.time.Duration
import blog.selmetec.android.features.splash.SplashFragment
import java.io.FileOutputStream
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app as Android does, under Robolectric: the real Application (the manifest names it;
 * it builds the component and runs its starters), then the launcher activity, whose forward
 * starts MainActivity. Prints the view tree of the screen shown and saves a PNG of it.
 */
object StartApp {

    /** The services the last start created for MainActivity to bind, by class. */
    val services = HashMap<Class<*>, android.app.Service>()

    class Started(
        val application: Application,
        val launcher: IntentForwardingActivity,
        val forwarded: Intent,
        val main: MainActivity,
        val screen: Fragment?,
        val tree: String,
        val png: File
    )

    /** With a [link], the start is Android opening that VIEW link: the activity whose filter takes it. */
    fun start(png: File = File("target/start-screen.png"), link: Uri? = null): Started {
        val application = RuntimeEnvironment.getApplication() as Application

        // The launcher activity, as the manifest declares it.
        val launch = if (link == null) Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(application.packageName)
            else Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE)
        val launcherInfo = application.packageManager.queryIntentActivities(launch, if (link == null) 0 else PackageManager.MATCH_DEFAULT_ONLY).single().activityInfo
        launch.setClassName(launcherInfo.packageName, launcherInfo.name)
        @Suppress("UNCHECKED_CAST")
        val launcherClass = Class.forName(launcherInfo.name) as Class<IntentForwardingActivity>
        val launcher = Robolectric.buildActivity(launcherClass, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // What the launcher forwarded to.
        val forwarded = shadowOf(launcher).nextStartedActivity
        // MainActivity binds the collaboration and processing services: the host creates each and
        // hands back its binder.
        for (serviceClass in listOf(CollaborationService::class.java, ProcessingService::class.java)) {
            val intent = Intent(application, serviceClass)
            val service = Robolectric.buildService(serviceClass, intent).create().get()
            services[serviceClass] = service
            shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(intent,
                ComponentName(application, serviceClass), service.onBind(intent))
        }
        val main = Robolectric.buildActivity(MainActivity::class.java, forwarded).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()

        val host = main.supportFragmentManager.findFragmentById(AppResources.ViewIds.mainFragment) as NavHostFragment
        // The splash moves on once its animation ends and the stored session has answered (read on
        // another thread).
        for (i in 0 until 1000) {
            if (host.childFragmentManager.primaryNavigationFragment !is SplashFragment) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        val screen = host.childFragmentManager.primaryNavigationFragment
        val root = main.window.decorView
        val tree = StringBuilder().also { describe(root, 0, it) }.toString()
        println("Screen shown: " + (screen?.javaClass?.name ?: "none") +
                " (destination " + host.navController.currentDestination?.displayName + ")")
        println(tree)

        png.parentFile?.mkdirs()
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("PNG of the screen: " + png.absolutePath)

        return Started(application, launcher, forwarded, main, screen, tree, png)
    }

    private fun describe(view: View, depth: Int, out: StringBuilder) {
        out.append("  ".repeat(depth)).append(view.javaClass.simpleName)
        if (view.id != View.NO_ID) {
            val name = try {
                view.resources.getResourceEntryName(view.id)
            } catch (e: Resources.NotFoundException) {
                view.id.toString()
            }
            out.append(" #").append(name)
        }
        if (view is TextView && !view.text.isNullOrEmpty()) out.append(" \"").append(view.text).append('"')
        out.append(" [").append(view.left).append(',').append(view.top).append(' ')
            .append(view.width).append('x').append(view.height).append(']')
        if (view.visibility != View.VISIBLE) out.append(if (view.visibility == View.GONE) " gone" else " invisible")
        out.append('\n')
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) describe(view.getChildAt(i), depth + 1, out)
        }
    }
}
