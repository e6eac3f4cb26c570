package app.lifecycle2;

/**
 * Receives start, stop and destroy callbacks.
 */
public interface LifecycleListener {
    /**
     * Start and stop may alternate many times before a final destroy.
     */
    void onStart();

    void onDestroy();

    void onStop();
}
