/*
 * Chooses a connectivity monitor. When a_2.a for ACCESS_NETWORK_STATE returns 0 it builds a
 * ConnectivityBroadcastMonitor, otherwise a NullConnectivityMonitor that ignores every callback.
 */
package app.lifecycle2;

import android.content.Context;
import android.util.Log;

public class ConnectivityMonitorFactory implements ConnectivityMonitorCreator {
    @Override
    public ConnectivityMonitor build(Context context, ConnectivityMonitor.ConnectivityListener connectivityListener) {
        boolean hasPermission = androidx.core.content.a_2.a(context, "android.permission.ACCESS_NETWORK_STATE") == 0;
        // The debug message is built and written only when logging at level 3 is enabled for this
        // tag.
        if (Log.isLoggable("ConnectivityMonitor", 3)) {
            String str = hasPermission ? "ACCESS_NETWORK_STATE permission granted, registering connectivity monitor" : "ACCESS_NETWORK_STATE permission missing, cannot register connectivity monitor";
            Log.d("ConnectivityMonitor", str);
        }
        return hasPermission ? new ConnectivityBroadcastMonitor(context, connectivityListener) : new NullConnectivityMonitor();
    }
}
