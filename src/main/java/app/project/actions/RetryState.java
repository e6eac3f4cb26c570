package app.project.actions;

/**
 * It represents the view states.
 */
public final class RetryState extends ProjectEvent {

    /**
     * It construct the retry state instance.
     */
    public RetryState() {
        // Public, unlike the singleton states, so every use may create a new instance.
        super(null);
    }
}
