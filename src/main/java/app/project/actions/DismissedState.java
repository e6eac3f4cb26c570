package app.project.actions;

/**
 * It represents the view states.
 */
public final class DismissedState extends ProjectEvent {

    /**
     * It construct the dismissed state instance.
     */
    public static final DismissedState INSTANCE = new DismissedState();

    /**
     * Deny instantiations.
     */
    private DismissedState() {
        // Private so that INSTANCE stays the only dismissed state object.
        super(null);
    }
}
