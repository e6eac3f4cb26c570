package app.project.actions;

/**
 * It represents the view states.
 */
public final class EmptyState extends ProjectEvent {

    /**
     * It construct the empty state instance.
     */
    public static final EmptyState INSTANCE = new EmptyState();

    /**
     * Deny instantiations.
     */
    private EmptyState() {
        // Private so that INSTANCE stays the only empty state object.
        super(null);
    }
}
