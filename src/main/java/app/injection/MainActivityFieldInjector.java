/*
 * Assigns each injected dependency directly into a MainActivity field, one static setter per
 * field, with no checks: a null argument is stored as is, and a second call replaces the earlier
 * value. No order is imposed among the setters.
 */
package app.injection;

import blog.selmetec.android.MainActivity;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;
import app.events5.SubjectHolder;
import app.project.ProjectClient;
import com.tbruyelle.rxpermissions3.RxPermissions;

public abstract class MainActivityFieldInjector {

    public static void injectCollaborationServiceProvider(MainActivity instance, ProjectClient projectClient) {
        instance.collaborationServiceProvider = projectClient;
    }

    public static void injectProcessingServiceProvider(MainActivity instance, render.ProcessingServiceProvider provider) {
        instance.processingServiceProvider = provider;
    }

    /**
     * A PublishSubject delivers only the items emitted after a subscriber attaches, so a late
     * subscriber misses earlier fragment results.
     */
    public static void injectPublishSubject(MainActivity instance, PublishSubject fragmentResultSubject) {
        instance.fragmentResultSubject = fragmentResultSubject;
    }

    /**
     * A BehaviorSubject replays its most recent item to each new subscriber, so a late subscriber
     * still receives the current keyboard state.
     */
    public static void injectBehaviorSubject(MainActivity instance, BehaviorSubject keyboardState) {
        instance.keyboardState = keyboardState;
    }

    public static void injectMessageReceivedProvider(MainActivity instance, SubjectHolder messageReceivedProvider) {
        instance.messageReceivedProvider = messageReceivedProvider;
    }

    public static void injectInAppNotification(MainActivity instance, notification.InAppNotifier inAppNotifier) {
        instance.inAppNotification = inAppNotifier;
    }

    public static void injectRxPermission(MainActivity instance, RxPermissions rxPermission) {
        instance.rxPermission = rxPermission;
    }
}
