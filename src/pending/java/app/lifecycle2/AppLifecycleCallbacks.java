/*
 * Implements ActivityCallbacks and ComponentCallbacks2 with empty bodies. Its only behaviour is
 * onLowMemory forwarding to onTrimMemory with level 20, which itself does nothing here.
 */
package app.lifecycle2;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

final class AppLifecycleCallbacks implements ActivityCallbacks, ComponentCallbacks2 {
    AppLifecycleCallbacks() {
    }

    @Override
    public void onActivity(Activity activity) {
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
    }

    @Override
    public void onLowMemory() {
        onTrimMemory(20);
    }

    @Override
    public void onTrimMemory(int level) {
    }
}
