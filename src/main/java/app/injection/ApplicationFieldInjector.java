/*
 * Copies each argument straight into one Application field, one static setter per field, with no
 * null check; calling a setter again overwrites the earlier value, and the setters may run in any
 * order.
 */
package app.injection;

import analytics.EventLogger;
import app.init.api.ApplicationStarter;
import blog.selmetec.android.Application;
import worker.InjectingWorkerFactory;

public abstract class ApplicationFieldInjector {

    public static void injectAppInitializers(Application instance, ApplicationStarter applicationStarter) {
        instance.appInitializers = applicationStarter;
    }

    public static void injectEventLogger(Application instance, EventLogger eventLogger) {
        instance.eventLogger = eventLogger;
    }

    public static void injectWorkerFactory(Application instance, InjectingWorkerFactory workerFactory) {
        instance.workerFactory = workerFactory;
    }
}
