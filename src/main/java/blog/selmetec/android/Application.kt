/*
 * Sets up process-wide behaviour at startup: it installs a global RxJava error handler, runs the
 * injected starters, enables vector compat resources and reports app foreground and background
 * changes through the event logger. It also gives WorkManager a configuration that creates workers
 * through the injected factory and logs only warnings and above.
 */
package blog.selmetec.android

import analytics.EventLogger
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import app.init.api.ApplicationStarter
import app.injection.BaseApplication
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import javax.inject.Inject
import logging.Logger
import worker.InjectingWorkerFactory

class Application : BaseApplication(), Configuration.Provider {

    @Inject
    lateinit var workerFactory: InjectingWorkerFactory

    @Inject
    lateinit var eventLogger: EventLogger

    @Inject
    lateinit var appInitializers: ApplicationStarter

    /**
     * Inner so it can reach eventLogger. It is registered on the process lifecycle, so it sees the
     * app as a whole rather than single activities.
     */
    inner class AppLifecycleObserver : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            eventLogger.onAppForeground()
        }

        override fun onStop(owner: LifecycleOwner) {
            eventLogger.onAppBackground()
        }
    }

    private var startTime = 0L

    override fun onCreate() {
        Logger.log("onCreate")
        startTime = System.currentTimeMillis()
        // Set before super.onCreate() so that errors RxJava cannot deliver are logged from the
        // very start.
        RxJavaPlugins.setErrorHandler(GenericErrorHandler)
        super.onCreate()

        appInitializers.start(this)

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())
    }

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .setMinimumLoggingLevel(android.util.Log.WARN)
            .build()
}
