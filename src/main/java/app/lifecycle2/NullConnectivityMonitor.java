/*
 * ConnectivityMonitor whose start, stop and destroy callbacks all do nothing.
 */
package app.lifecycle2;

import com.bumptech.glide.manager.ConnectivityMonitor;

class NullConnectivityMonitor implements ConnectivityMonitor {
    @Override
    public void onStart() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onStop() {
    }
}
