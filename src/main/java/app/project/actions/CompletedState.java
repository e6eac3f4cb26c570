package app.project.actions;

/**
 * It represents the completed state.
 */
public final class CompletedState extends ProjectEvent {

    /**
     * It construct the completed state instance.
     */
    public static final CompletedState INSTANCE = new CompletedState();

    /**
     * Deny instantiations.
     */
    private CompletedState() {
        // Private so that INSTANCE stays the only completed state object.
        super(null);
    }
}
