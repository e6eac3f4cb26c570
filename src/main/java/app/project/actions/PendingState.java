package app.project.actions;

/**
 * It represents the view states.
 */
public final class PendingState extends ProjectEvent {

    /**
     * It construct the pending state instance.
     */
    public PendingState() {
        // Public, unlike the singleton states, so every use may create a new instance.
        super(null);
    }
}
