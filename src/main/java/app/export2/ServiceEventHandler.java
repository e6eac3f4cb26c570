package app.export2;

import android.app.Service;

/**
 * The processing service's notification hooks: the foreground notification with its progress and
 * stop action, and what is shown when processing ends, fails or is stopped.
 */
public interface ServiceEventHandler {

    void onCodeReceived(String token, int requestId);

    /**
     * Service hooks receive the Service instance itself; the failure hook also carries the message
     * and the Throwable.
     */
    void onServiceStopped(Service service);

    void logServiceFailure(Service service, String s, Throwable throwable);

    void showServiceMessage(Service service, String s);

    void showServiceWarning(Service service, String s);
}
