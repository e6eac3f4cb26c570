/*
 * Bridges an AndroidX Lifecycle to LifecycleListener callbacks. The constructor subscribes the
 * tracker as an observer, and the annotated methods forward ON_START, ON_STOP and ON_DESTROY to
 * every registered listener. A new listener is sent the lifecycle's current state straight away,
 * so it does not matter whether it registers before or after a lifecycle event.
 */
package app.lifecycle2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.HashSet;
import java.util.Set;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.util.Util;

/**
 * Forwards start, stop and destroy events of a {@link Lifecycle} to the registered listeners.
 */
final class LifecycleRequestManagerTracker implements ListenerTracker, LifecycleObserver {
    /**
     * Held strongly, so a listener stays referenced until it is removed or this tracker is
     * dropped.
     */
    private final Set<LifecycleListener> listeners = new HashSet<LifecycleListener>();
    private final Lifecycle lifecycle;

    LifecycleRequestManagerTracker(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
    }

    @Override
    public void removeListener(LifecycleListener lifecycleListener) {
        listeners.remove(lifecycleListener);
    }

    @Override
    public void addListener(LifecycleListener lifecycleListener) {
        listeners.add(lifecycleListener);
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            lifecycleListener.onDestroy();
        } else if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            lifecycleListener.onStart();
        } else {
            lifecycleListener.onStop();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        for (LifecycleListener lifecycleListener : Util.getSnapshot(listeners)) {
            lifecycleListener.onDestroy();
        }
        // The observer is removed only after the listeners are notified, so they still receive the
        // destroy call and the lifecycle then stops referencing this tracker.
        owner.getLifecycle().removeObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(LifecycleOwner owner) {
        for (LifecycleListener lifecycleListener : Util.getSnapshot(listeners)) {
            lifecycleListener.onStart();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(LifecycleOwner owner) {
        for (LifecycleListener lifecycleListener : Util.getSnapshot(listeners)) {
            lifecycleListener.onStop();
        }
    }
}
