/*
 * Tracks started and destroyed flags set by the notify methods and passes each transition on to
 * the registered listeners. A listener added later is told the current state at once, so it still
 * hears about a transition that has already happened. Once destroyed is set, it is never reset.
 */
package app.lifecycle2;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import com.bumptech.glide.util.Util;

class LifecycleListenerRegistry implements ListenerTracker {
    private boolean started;
    private boolean destroyed;
    /**
     * Backed by a WeakHashMap, so a listener reachable only from this set can be garbage-collected
     * without being removed.
     */
    private final Set<LifecycleListener> listeners = Collections.newSetFromMap(new WeakHashMap<LifecycleListener, Boolean>());

    LifecycleListenerRegistry() {
    }

    @Override
    public void removeListener(LifecycleListener lifecycleListener) {
        listeners.remove(lifecycleListener);
    }

    @Override
    public void addListener(LifecycleListener lifecycleListener) {
        listeners.add(lifecycleListener);
        // Destroyed takes precedence over started, because notifyDestroy leaves the started flag
        // unchanged.
        if (destroyed) {
            lifecycleListener.onDestroy();
        } else if (started) {
            lifecycleListener.onStart();
        } else {
            lifecycleListener.onStop();
        }
    }

    void notifyDestroy() {
        destroyed = true;
        for (LifecycleListener lifecycleListener : Util.getSnapshot(listeners)) {
            lifecycleListener.onDestroy();
        }
    }

    void notifyStart() {
        started = true;
        for (LifecycleListener lifecycleListener : Util.getSnapshot(listeners)) {
            lifecycleListener.onStart();
        }
    }

    void notifyStop() {
        started = false;
        for (LifecycleListener lifecycleListener : Util.getSnapshot(listeners)) {
            lifecycleListener.onStop();
        }
    }
}
