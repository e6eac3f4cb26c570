package app.injection;

// More of MainActivityFieldInjector: the setters for MainActivity's members that wait in
// MainActivity.2.kt. They move into MainActivityFieldInjector.java with them.

import blog.selmetec.android.MainActivity;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;
import messages.MessageReceivedProvider;
import notification.InAppNotifier;
import render.ProcessingServiceProvider;

/**
 * Each method writes a field on MainActivity, which lives in another package, so those fields must
 * stay public. Nothing checks for null, so a null argument simply overwrites the field, and a
 * second call replaces the earlier value.
 */
public abstract class MainActivityFieldInjector {

    /**
     * A PublishSubject delivers only to current subscribers, so results emitted before a
     * subscription are missed.
     */
    public static void injectPublishSubject(MainActivity instance, PublishSubject fragmentResultSubject) {
        instance.fragmentResultSubject = fragmentResultSubject;
    }

    public static void injectInAppNotification(MainActivity instance, InAppNotifier inAppNotifier) {
        instance.inAppNotification = inAppNotifier;
    }

    /**
     * A BehaviorSubject replays its latest value, so a new subscriber gets the current keyboard
     * state at once.
     */
    public static void injectBehaviorSubject(MainActivity instance, BehaviorSubject keyboardState) {
        instance.keyboardState = keyboardState;
    }

    public static void injectMessageReceivedProvider(MainActivity instance, MessageReceivedProvider messageReceivedProvider) {
        instance.messageReceivedProvider = messageReceivedProvider;
    }

    public static void injectProcessingServiceProvider(MainActivity instance, ProcessingServiceProvider processingServiceProvider) {
        instance.processingServiceProvider = processingServiceProvider;
    }

    public static void injectRxPermission(MainActivity instance, q4.b_2 rxPermission) {
        instance.rxPermission = rxPermission;
    }
}
