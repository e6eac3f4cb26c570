package app.lifecycle2;

/**
 * A source of start, stop and destroy events that listeners register with.
 */
interface ListenerTracker {
    void addListener(LifecycleListener lifecycleListener);

    void removeListener(LifecycleListener lifecycleListener);
}
