/*
 * Attaches a listener to the shared SingletonConnectivityReceiver for the application context.
 * onStart registers the listener, onStop unregisters it, and onDestroy does nothing.
 */
package app.lifecycle2;

import android.content.Context;

final class ConnectivityBroadcastMonitor implements ConnectivityMonitor {
    private final Context appContext;

    final ConnectivityMonitor.ConnectivityListener listener;

    ConnectivityBroadcastMonitor(Context context, ConnectivityMonitor.ConnectivityListener connectivityListener) {
        // Keeps the application context instead of the one passed in, so no shorter-lived context
        // such as an Activity is held.
        appContext = context.getApplicationContext();
        listener = connectivityListener;
    }

    private void register() {
        SingletonConnectivityReceiver.get(appContext).register(listener);
    }

    private void unregister() {
        SingletonConnectivityReceiver.get(appContext).unregister(listener);
    }

    @Override
    public void onStart() {
        register();
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onStop() {
        unregister();
    }
}
